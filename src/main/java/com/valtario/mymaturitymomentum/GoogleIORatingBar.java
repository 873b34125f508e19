/*
 * Builds five tappable text marks once in the constructor and keeps a single int rating that
 * decides their colours. A tap on a mark calls setRating with that mark's 1-based position and
 * then tells the optional listener. A setRating call from code recolours the marks but notifies
 * nobody. setRating finds the marks by child index, so they must stay the first five children, in
 * order.
 */
package com.valtario.mymaturitymomentum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A rating of 0 to 5 shown as five marks; a tap on the n-th mark sets the rating to n.
 */
public class GoogleIORatingBar extends LinearLayout {

    public interface RatingChangeListener {
        void onRatingChanged(int newRating);
    }

    private static final int MARKS = 5;
    private static final int COLOR_ON = 0xFFE6A100;
    private static final int COLOR_OFF = 0xFF9E9E9E;

    private int rating;
    private RatingChangeListener ratingChangeListener;

    public GoogleIORatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= MARKS; i++) {
            // Each mark needs its own copy, because the click handler needs an effectively final
            // value and i changes on every pass.
            final int value = i;
            TextView mark = new TextView(context);
            mark.setText("\u2605");
            mark.setTextSize(32);
            mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                    // With no listener set, a tap still updates the marks and getRating.
                    if (ratingChangeListener != null) {
                        ratingChangeListener.onRatingChanged(value);
                    }
                }
            });
            addView(mark);
        }
        // Starts at zero, so every mark begins with COLOR_OFF.
        setRating(0);
    }

    public int getRating() {
        return rating;
    }

    /**
     * There is no range check. A rating of 3 gives indices 0 to 2 COLOR_ON and 3 to 4 COLOR_OFF, 0
     * or less turns all marks off, and 6 or more turns all on while getRating still returns the
     * value given.
     */
    public void setRating(int rating) {
        this.rating = rating;
        for (int i = 0; i < MARKS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? COLOR_ON : COLOR_OFF);
        }
    }

    public void setRatingChangeListener(RatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }
}
