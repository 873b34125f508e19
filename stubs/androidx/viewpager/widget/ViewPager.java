package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support library's ViewPager (not served here). It pages without swiping: the
 * adapter's pages from the current item less the offscreen limit to the current item plus it are
 * kept, and only the current one is shown.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final Map<Integer, Object> pages = new HashMap<>();
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private int offscreenPageLimit = 1;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            this.adapter.destroyItem(this, page.getKey(), page.getValue());
        }
        pages.clear();
        this.adapter = adapter;
        // A null adapter throws here, while the library's ViewPager accepts null to clear its
        // pages.
        adapter.pager = this;
        currentItem = 0;
        populate();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(limit, 1);
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * smoothScroll is ignored and the page switches at once. Only onPageSelected is ever called,
     * never the scroll callbacks that the library also sends.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    void dataSetChanged() {
        for (Integer position : pages.keySet().toArray(new Integer[0])) {
            if (adapter.getItemPosition(pages.get(position)) == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, position, pages.remove(position));
            }
        }
        currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
        populate();
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int first = currentItem - offscreenPageLimit;
        int last = currentItem + offscreenPageLimit;
        for (Integer position : pages.keySet().toArray(new Integer[0])) {
            if (position < first || position > last) {
                adapter.destroyItem(this, position, pages.remove(position));
            }
        }
        for (int position = Math.max(first, 0); position <= last && position < adapter.getCount(); position++) {
            if (!pages.containsKey(position)) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages other than the current one are set GONE instead of being laid out side by side
            // as in the library.
            child.setVisibility(adapter.isViewFromObject(child, pages.get(currentItem)) ? VISIBLE : GONE);
        }
    }
}
