/*
 * Robolectric tests for the small helpers in AppsHelperClass and calendar Utils. They cover input
 * checks, parsing and formatting of database date strings, lookups in a spinner, the two kinds of
 * alert dialog, and the day and month names and date strings built from a Calendar. Each test
 * reads only the shared helper instance and the application context, except the dialog test, which
 * builds a real activity to show its dialogs in.
 */
package com.valtario.mymaturitymomentum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valtario.mymaturitymomentum.calendar.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * JUnit makes a new instance for each test method, so no test sees helper state left over by
     * another.
     */
    private final AppsHelperClass helper = new AppsHelperClass();
    /**
     * Resource lookups in the spinner and Utils tests go through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inputChecks() {
        assertTrue(helper.isPasswordValid("abcdef", 6));
        assertFalse(helper.isPasswordValid("abcde", 6));
        // Input padded with spaces counts as numeric, while a signed decimal does not.
        assertTrue(helper.isValidNumeric(" 42 "));
        assertFalse(helper.isValidNumeric("-4.2"));
        assertTrue(helper.isEmailValid("ann@example.org"));
        assertFalse(helper.isEmailValid("ann.example.org"));
        // The 2023 case only fails if parsing is strict, because a lenient SimpleDateFormat would
        // roll 2023-02-29 over to 1 March.
        assertTrue(AppsHelperClass.isDateValid("2024-02-29", "yyyy-MM-dd"));
        assertFalse(AppsHelperClass.isDateValid("2023-02-29", "yyyy-MM-dd"));
    }

    @Test
    public void databaseDatesAreReadAndFormatted() {
        // The returned Date is formatted back with the same pattern in the default time zone, so
        // the test compares strings and not instants.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("2024-03-05", day.format(AppsHelperClass.toDate("2024-03-05", "yyyy-MM-dd")));
        // A string that does not fit the pattern gives null instead of throwing.
        assertNull(AppsHelperClass.toDate("05/03/2024", "yyyy-MM-dd"));
        assertEquals("2024-03-05", day.format(helper.makeDate("2024-03-05")));
        assertEquals("2023-12-31", day.format(helper.makeDate("2023-12-31")));
        // makeDate takes only "yyyy-MM-dd" text and returns null on a bad day field.
        assertNull(helper.makeDate("2024-03-xx"));
        assertEquals("05/03/2024", helper.FormatDate("2024-03-05", "dd/MM/yyyy"));
        // A full "yyyy-MM-dd HH:mm:ss" timestamp is also accepted, and its time part does not
        // reach the output.
        assertEquals("2024 03 05", helper.FormatDate("2024-03-05 14:05:09", "yyyy MM dd"));
    }

    @Test
    public void getIndexFindsTheFirstMatchIgnoringCase() {
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                new String[]{"-- Select --", "Beach", "Lake", "lake"}));
        // Both "Lake" at index 2 and "lake" at index 3 match "LAKE", and the lower index wins.
        assertEquals(2, AppsHelperClass.getIndex(spinner, "LAKE"));
        // A missing value falls back to index 0, the placeholder row.
        assertEquals(0, AppsHelperClass.getIndex(spinner, "Hill"));
    }

    @Test
    public void messagesShowAndOnlyTheModalOneRefusesBack() {
        Context activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        helper.showMessageModal("Saved", "All done", activity);
        AlertDialog modal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("All done", shadowOf(modal).getMessage().toString());
        assertFalse(shadowOf(modal).isCancelable());
        // The dismiss from the button click travels as a message on the main looper, so the looper
        // has to be idled before isShowing turns false.
        modal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(modal.isShowing());

        helper.showMessage("Note", "Read me", activity);
        // getLatestAlertDialog now returns the second dialog, not the modal one.
        AlertDialog plain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Note", shadowOf(plain).getTitle().toString());
        assertTrue(shadowOf(plain).isCancelable());
    }

    @Test
    public void calendarNamesAndDateStrings() {
        assertEquals("Sunday", Utils.getDayNameByNumber(Calendar.SUNDAY, true, context));
        assertEquals("Sat", Utils.getDayNameByNumber(Calendar.SATURDAY, false, context));
        // Day numbers follow Calendar (SUNDAY 1 through SATURDAY 7), so 8 gives null. The month
        // lookup below gives an empty string for an out-of-range value instead.
        assertNull(Utils.getDayNameByNumber(8, true, context));
        // Month numbers are zero-based as in Calendar, so 0 is January and 11 is December.
        assertEquals("January", Utils.getMonthByNumber(0, context, true));
        assertEquals("Dec", Utils.getMonthByNumber(11, context, false));
        assertEquals("", Utils.getMonthByNumber(12, context, true));

        Calendar cal = new GregorianCalendar(2024, Calendar.MARCH, 5);
        // GregorianCalendar takes zero-based months, so MARCH gives "03". The November date checks
        // two-digit month and day with no extra padding.
        assertEquals("2024-03-05", Utils.getCalendarToDatabaseNumberString(cal));
        assertEquals("05.03.2024", Utils.getCalendarToNumberString(cal));
        cal = new GregorianCalendar(2024, Calendar.NOVEMBER, 25);
        assertEquals("2024-11-25", Utils.getCalendarToDatabaseNumberString(cal));
        assertEquals("25.11.2024", Utils.getCalendarToNumberString(cal));
    }
}
