/*
 * Drives MainActivity's calendar under Robolectric. Arrow clicks move the title a month at a time,
 * per-day entry counts appear after a resume or a refresh, and taps are sent as raw touch events
 * to the shown page. Entries are written straight through DatabaseHelper. The looper is idled
 * after clicks and taps so that posted work and page animations finish before the asserts.
 */
package com.valtario.mymaturitymomentum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valtario.mymaturitymomentum.calendar.DayObject;
import com.valtario.mymaturitymomentum.calendar.MyCalendar;
import com.valtario.mymaturitymomentum.calendar.MyCalendarItem;
import com.valtario.mymaturitymomentum.calendar.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends AppTestCase {

    /**
     * The title is compared with this format: the full English month name, then the four-digit
     * year.
     */
    private static final SimpleDateFormat TITLE = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

    @Test
    public void launcherShowsThisMonthPagesAndCountsEntries() throws Exception {
        // setup() runs create, start and resume, so the list and the counts have already been
        // loaded once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView title = main.findViewById(R.id.selected_month);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(TITLE.format(month.getTime()), title.getText().toString());

        main.findViewById(R.id.calendar_to_right).performClick();
        settle();
        month.add(Calendar.MONTH, 1);
        assertEquals(TITLE.format(month.getTime()), title.getText().toString());
        // Two clicks come before one settle, and both steps must land, ending one month before the
        // current one.
        main.findViewById(R.id.calendar_to_left).performClick();
        main.findViewById(R.id.calendar_to_left).performClick();
        settle();
        month.add(Calendar.MONTH, -2);
        assertEquals(TITLE.format(month.getTime()), title.getText().toString());
        // Goes back to the current month so that today's cell is on the shown page.
        main.findViewById(R.id.calendar_to_right).performClick();
        settle();

        String today = Utils.getCalendarToDatabaseNumberString(Calendar.getInstance());
        // The bundled database has no momentum rows, so today starts at zero.
        assertEquals(0, shownDay(main, today).countActiveTasks);
        addEntry(main, today + " 09:00:00");
        addEntry(main, today + " 21:30:00");
        // Pausing then resuming runs onResume, which refreshes the calendar counts. Without it the
        // page would keep its old count.
        controller.pause().resume();
        assertEquals(2, shownDay(main, today).countActiveTasks);
    }

    @Test
    public void aMonthPageCountsItsOwnDaysOnly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar nextFirst = (Calendar) first.clone();
        nextFirst.add(Calendar.MONTH, 1);
        // No resume follows these inserts, so the calendar is refreshed by hand before the
        // asserts.
        addEntry(main, Utils.getCalendarToDatabaseNumberString(first) + " 10:00:00");
        addEntry(main, Utils.getCalendarToDatabaseNumberString(nextFirst) + " 10:00:00");
        ((MyCalendar) main.findViewById(R.id.calendar)).refreshAllData();

        assertEquals(1, shownDay(main, Utils.getCalendarToDatabaseNumberString(first)).countActiveTasks);
        // The tap arithmetic treats the page as 7 columns by 6 rows, 42 cells, and at most 6 + 31
        // = 37 of them belong to this month. So next month's first day is always shown, and its 0
        // proves that the page counts only its own month.
        assertEquals(0, shownDay(main, Utils.getCalendarToDatabaseNumberString(nextFirst)).countActiveTasks);
    }

    @Test
    public void aTapOnTheDayNamesDoesNothingAndATapOnTheSelectedDayStartsAnEntry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCalendarItem page = shownPage(main);

        // Five percent of the height lies within the day-name row above the grid, so the tap hits
        // no day.
        tap(page, page.getWidth() / 2f, page.getHeight() * 0.05f);
        // null means no activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());

        List<DayObject> days = shownDays(main);
        int cell = 0;
        // Cells run row by row from the top left, and currentDay marks today.
        while (!days.get(cell).currentDay) {
            cell++;
        }
        // The test takes the day-name row as 90/690 of the page height and splits the rest into 6
        // equal rows.
        float nameRow = page.getHeight() * 90f / 690f;
        // Taps the centre of the cell. For cell 10, the column is 10 % 7 = 3 and the row is 10 / 7
        // = 1, so x is 3.5 sevenths of the width and y is nameRow plus 1.5 row heights.
        tap(page, (cell % 7 + 0.5f) * page.getWidth() / 7f,
                nameRow + (cell / 7 + 0.5f) * (page.getHeight() - nameRow) / 6f);
        // Today is the selected day after launch, and a single tap on the selected day starts an
        // entry for it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MomentumActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Utils.getCalendarToDatabaseNumberString(Calendar.getInstance()),
                SessionManager.getInstance(main).getData("EntryDate", null));
    }

    static void addEntry(MainActivity main, String entryDate) {
        // Writes the row directly, without the form, and only the entry date differs between
        // calls.
        new DatabaseHelper(main).insertMomentum(1, 1, 1, 1, 1, "Walk", 10, "", 3, false, 0, "", true, entryDate);
    }

    private static void tap(MyCalendarItem page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make the tap. Idling the main looper
        // then lets any posted click handling run.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle() {
        // Advances the paused clock by a second so that page scrolls and delayed posts complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
