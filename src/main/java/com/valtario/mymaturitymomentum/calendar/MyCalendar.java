/*
 * A month calendar view: a header shows the visible month and year, and arrow buttons or swipes
 * move a ViewPager whose pages are MyCalendarItem month grids, one page per month. A page and its
 * month are linked by page = (year - 1900) * 12 + month, and START_PAGE holds today's month. On
 * each page change visibleMonthCalendar is updated, and the header fades out and back in with the
 * new text. A selection arrives either through setSelectedCalendar or through a click on a page.
 * Both paths end in updateVisiblePageAfterSelectDate, which scrolls to the selected month and
 * notifies the listener.
 */
package com.valtario.mymaturitymomentum.calendar;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valtario.mymaturitymomentum.R;

import java.util.Calendar;

public class MyCalendar extends FrameLayout {
    private TextView selectedMonth;
    private ViewPager viewPager;
    /**
     * Under the page formula, 2412 pages cover 201 years of months, from January 1900 through
     * December 2100.
     */
    private int SIZE = 2412;
    /**
     * Set in the constructor from today's month, and every page's month is derived as an offset
     * from it.
     */
    private int START_PAGE = 0;
    private MyCalendarAdapter myCalendarAdapter;
    private Calendar calendar;
    /**
     * Updated on each page change and read by the header text and by the month offset in
     * updateVisiblePageAfterSelectDate.
     */
    private Calendar visibleMonthCalendar = Calendar.getInstance();
    private Calendar tempCalendar = Calendar.getInstance();
    private Calendar currentCalendar = Calendar.getInstance();
    /**
     * Passed by reference to every page built after it is set, and setSelectedCalendar replaces
     * the reference with the caller's object.
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    private AlphaAnimation abSelectedMonth;
    private AlphaAnimation baSelectedMonth;
    private TextView tomorrow;
    private TextView today;
    private boolean needCheckHasTask = false;
    private OnDateSelectedChangeListener dateSelectedChangeListener = null;

    public MyCalendar(Context context) {
        this(context, null);
    }

    public MyCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCalendar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.my_calendar, this);
        selectedMonth = (TextView) findViewById(R.id.selected_month);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        this.findViewById(R.id.calendar_to_left)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Each arrow moves one month with animation, and it reaches the same
                        // onPageSelected callback as a swipe.
                        viewPager.setCurrentItem(viewPager.getCurrentItem()
                                - 1, true);
                    }
                });
        this.findViewById(R.id.calendar_to_right).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        viewPager.setCurrentItem(
                                viewPager.getCurrentItem() + 1, true);
                    }
                });
        calendar = Calendar.getInstance();
        // Day 1 keeps later month arithmetic from overflowing the day, since a 31st plus one month
        // would roll past a 30-day month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Example: for May 2024, (2024 - 1900) * 12 + 4 = 1492.
        START_PAGE = (calendar.get(Calendar.YEAR) - 1900) * 12 + calendar.get(Calendar.MONTH);
        selectedMonth.setText(Utils.getMonthByNumber(visibleMonthCalendar.get(Calendar.MONTH), getContext(), true) + " " + visibleMonthCalendar.get(Calendar.YEAR));
        //Sets the calendar adapter as the page adapter
        myCalendarAdapter = new MyCalendarAdapter(context);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(myCalendarAdapter);
        viewPager.setCurrentItem(START_PAGE);
        // Attached after the jump to START_PAGE, so the initial page does not reach
        // onPageSelected, which needs the animations that createAnimations builds later.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int curPage) {
                tempCalendar.setTimeInMillis(calendar
                        .getTimeInMillis());
                tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar is lenient, so an out-of-range month rolls into the year: from March
                // 2024 (month 2), a page 11 to the right gives month 13, which becomes February
                // 2025.
                tempCalendar.set(Calendar.MONTH,
                        calendar.get(Calendar.MONTH)
                                + (curPage - START_PAGE));
                visibleMonthCalendar.setTimeInMillis(tempCalendar
                        .getTimeInMillis());
                // The text is not set here; the fade-out's end listener sets the new month text
                // and starts the fade-in.
                selectedMonth.startAnimation(baSelectedMonth);
                selectedMonth.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });
        createAnimations();
    }

    private void createAnimations() {
        // Both fades last 100 ms, and only the fade-out has a listener, which chains into the
        // fade-in.
        abSelectedMonth = new AlphaAnimation(0f, 1f);
        abSelectedMonth.setDuration(100L);
        baSelectedMonth = new AlphaAnimation(1f, 0f);
        baSelectedMonth.setDuration(100L);
        baSelectedMonth.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
                selectedMonth.setText(Utils.getMonthByNumber(visibleMonthCalendar.get(Calendar.MONTH), getContext(), true) + " "
                        + visibleMonthCalendar.get(Calendar.YEAR));
                selectedMonth.startAnimation(abSelectedMonth);
                selectedMonth.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationStart(Animation arg0) {

            }
        });
    }

    // 更新浏览的年月
    private void updateVisiblePageAfterSelectDate(boolean needTwinkled) {
        // Both dates are counted as months since year 0 and then subtracted: selecting January
        // 2025 while November 2024 is visible gives (0 + 24300) - (10 + 24288) = 2, so the pager
        // moves two pages right.
        int offset = (selectedCalendar.get(Calendar.MONTH) + selectedCalendar
                .get(Calendar.YEAR) * 12)
                - (visibleMonthCalendar.get(Calendar.MONTH) + visibleMonthCalendar
                .get(Calendar.YEAR) * 12);
        if (offset != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + offset);
        }
        if (dateSelectedChangeListener == null) return;
        // True when a click left the selected time unchanged, which is reported as a double click;
        // any other call is reported as a date change.
        if (needTwinkled) {
            dateSelectedChangeListener.dateDoubleClick(selectedCalendar);
        } else {
            dateSelectedChangeListener.dateChanged(selectedCalendar);
        }
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    public void setSelectedCalendar(Calendar selectedCalendar) {
        // A null argument is ignored, leaving the selection and the pager as they were.
        if (selectedCalendar == null) {
            return;
        }
        this.selectedCalendar = selectedCalendar;
        // Rebuilds every live page, because getItemPosition returns POSITION_NONE, so the new
        // selection is drawn before the pager moves and the listener hears dateChanged.
        myCalendarAdapter.notifyDataSetChanged();
        updateVisiblePageAfterSelectDate(false);
    }

    public void setOnDateSelectedChangeListener(OnDateSelectedChangeListener dateSelectedChangeListener) {
        this.dateSelectedChangeListener = dateSelectedChangeListener;
    }

    public boolean isNeedCheckHasTask() {
        return needCheckHasTask;
    }

    public void setNeedCheckHasTask(boolean needCheckHasTask) {
        this.needCheckHasTask = needCheckHasTask;
    }

    public class MyCalendarAdapter extends PagerAdapter {
        private Context con;

        public MyCalendarAdapter(Context con) {
            this.con = con;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh view whose month is today's month shifted by the page's
            // distance from START_PAGE, with day 1 keeping the shift from overflowing.
            MyCalendarItem cCalendarItem = new MyCalendarItem(con, MyCalendar.this);
            cCalendarItem.setParentCover(MyCalendar.this);
            Calendar c1 = Calendar.getInstance();
            c1.set(Calendar.DAY_OF_MONTH, 1);
            c1.set(Calendar.MONTH, c1.get(Calendar.MONTH) + (position - START_PAGE));
            cCalendarItem.setCalendar(c1, currentCalendar, selectedCalendar);

            container.addView(cCalendarItem, 0);

            cCalendarItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The selection is recorded before the item handles the click, so the later
                    // comparison can tell a new date from a repeat tap on the same one.
                    int preMonth = selectedCalendar.get(Calendar.MONTH);
                    long preSelectedMillis = selectedCalendar.getTimeInMillis();
                    if (cCalendarItem.handleClickByLastTouchEvent()) {
                        // When the month changes, the live pages are rebuilt so the neighbouring
                        // months also redraw the selection.
                        if (preMonth != selectedCalendar.get(Calendar.MONTH)) {
                            myCalendarAdapter.notifyDataSetChanged();
                        }
                        updateVisiblePageAfterSelectDate(preSelectedMillis == selectedCalendar
                                .getTimeInMillis());
                    }
                }
            });

            return cCalendarItem;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its own view, so identity is the match.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return SIZE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every live page, which is
            // how refreshAllData and selection changes repaint.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // No pager state is kept across saves, so on restore the constructor's START_PAGE
            // decides the shown month.
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("onTouchEvent Calendar", String.valueOf(true));
        return super.onTouchEvent(event);
    }

    public void refreshAllData() {
        myCalendarAdapter.notifyDataSetChanged();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Calendar getVisibleMonthCalendar() {
        return visibleMonthCalendar;
    }

    public void setVisibleMonthCalendar(Calendar visibleMonthCalendar) {
        // Only moves the pager, and the argument is not stored; visibleMonthCalendar follows
        // through onPageSelected when the page actually changes. Example: March 2024 gives 124 *
        // 12 + 2 = 1490.
        viewPager.setCurrentItem((visibleMonthCalendar.get(Calendar.YEAR)
                - 1900) * 12 + visibleMonthCalendar.get(Calendar.MONTH));
    }
}
