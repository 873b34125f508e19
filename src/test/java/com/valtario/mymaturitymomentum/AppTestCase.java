/*
 * Base class for the Robolectric tests. A @Before clears the app's two singletons, and static
 * helpers find the month page that MainActivity's calendar is showing. They then read that page's
 * cell list, a private field of MyCalendarItem, by reflection.
 */
package com.valtario.mymaturitymomentum;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valtario.mymaturitymomentum.calendar.DayObject;
import com.valtario.mymaturitymomentum.calendar.MyCalendar;
import com.valtario.mymaturitymomentum.calendar.MyCalendarItem;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Robolectric gives each test a new application and data folder, but the app's singletons would
 * keep the last test's: each test starts without them.
 */
public abstract class AppTestCase {

    @Before
    public void forgetSingletons() {
        // Without this, the session would keep preferences from the previous test's application.
        SessionManager.instance = null;
        // Clearing the shared connection stops a test from reusing the one the previous test
        // opened.
        DatabaseHelper.db = null;
    }

    /** The month page that the launcher's calendar shows. */
    static MyCalendarItem shownPage(MainActivity main) {
        ViewPager pager = ((MyCalendar) main.findViewById(R.id.calendar)).getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The first child whose visibility is VISIBLE counts as the shown page, and the test
            // fails if none is visible.
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (MyCalendarItem) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The cells of the shown page, as it draws them. */
    @SuppressWarnings("unchecked")
    static List<DayObject> shownDays(MainActivity main) throws Exception {
        // The field is looked up by name, so renaming dayObjects breaks these helpers when they
        // run, not when they compile.
        Field days = MyCalendarItem.class.getDeclaredField("dayObjects");
        days.setAccessible(true);
        return (List<DayObject>) days.get(shownPage(main));
    }

    static DayObject shownDay(MainActivity main, String date) throws Exception {
        for (DayObject day : shownDays(main)) {
            // Matches the cell's date key and returns the first such cell on the page.
            if (day.databaseFormatDate.equals(date)) {
                return day;
            }
        }
        throw new AssertionError(date + " not shown");
    }
}
