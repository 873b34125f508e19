/*
 * End-to-end tests of the momentum form, reached from MainActivity. They seed the five lookup
 * lists through DatabaseHelper.QuickAdd and open the form from the intent MainActivity starts.
 * They fill or edit the form, save it, and read the momentum table back for today's date.
 * startLauncher has to run first in each test, because the other helpers work on the activity it
 * returns, and pausing and resuming its controller makes the main screen show newly saved entries.
 */
package com.valtario.mymaturitymomentum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.valtario.mymaturitymomentum.calendar.Utils;
import com.valtario.mymaturitymomentum.database.DataObject;
import com.valtario.mymaturitymomentum.database.Momentum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MomentumFormTest extends AppTestCase {

    /**
     * The spinners in one fixed order, matching the table order in startLauncherWithLists, the
     * expected IDs in the modify test and the toast texts in the quick-add test.
     */
    private static final int[] LISTS = {R.id.spnActivity, R.id.spnPlace, R.id.spnPositions, R.id.spnPartner, R.id.spnSafety};
    /**
     * Today's date in database form, taken when the test instance is built. It is compared with
     * the form's date field, the saved EntryDate and the day filter in entriesOfToday.
     */
    private final String today = Utils.getCalendarToDatabaseNumberString(Calendar.getInstance());
    /**
     * Set by startLauncher, and kept so a test can pause and resume MainActivity.
     */
    private ActivityController<MainActivity> launcher;

    @Test
    public void aNewEntryIsSavedForTheChosenDayAndCounted() throws Exception {
        MainActivity main = startLauncherWithLists();
        MomentumActivity form = openNewEntry(main);
        assertEquals(today, ((TextView) form.findViewById(R.id.txtDate)).getText().toString());

        ((EditText) form.findViewById(R.id.txtMomentumName)).setText("Evening");
        // Position 0 is the "not chosen" placeholder, so position 2 is the second seeded item. For
        // example, "Second activity" was added second and is asserted below to be saved as ID 2.
        for (int list : LISTS) {
            ((Spinner) form.findViewById(list)).setSelection(2);
        }
        ((SeekBar) form.findViewById(R.id.seekBar)).setProgress(30);
        form.findViewById(R.id.imgBtnPlus).performClick();
        form.findViewById(R.id.imgBtnPlus).performClick();
        form.findViewById(R.id.imgBtnMinus).performClick();
        // 30 on the seek bar, plus one, plus one, minus one gives 31. The buttons step by one and
        // the text follows the bar.
        assertEquals("31", ((TextView) form.findViewById(R.id.txtDuration)).getText().toString());
        ((ViewGroup) form.findViewById(R.id.rtnBarItWas)).getChildAt(3).performClick();
        // Clicking the fourth star (child index 3) shows "Nice" and is saved as satisfaction 4.
        // The modify test shows that 3 reads "Good".
        assertEquals("Nice", ((TextView) form.findViewById(R.id.txtItWas)).getText().toString());
        ((EditText) form.findViewById(R.id.txtNotes)).setText("calm");
        CheckBox anyCost = form.findViewById(R.id.chkAnyCost);
        // Checking the cost box relabels it "Yes" and reveals the cost fields.
        anyCost.performClick();
        assertEquals("Yes", anyCost.getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.linCost).getVisibility());
        ((EditText) form.findViewById(R.id.txtCost)).setText("12.5");
        ((EditText) form.findViewById(R.id.txtReason)).setText("Dinner");

        form.findViewById(R.id.btnAdd).performClick();
        assertEquals("Momentum Add Success...", ShadowToast.getTextOfLatestToast());
        // A successful add toasts and closes the form.
        assertTrue(form.isFinishing());

        Momentum saved = (Momentum) entriesOfToday(main).get(0);
        assertEquals("Evening", saved.getMomentumName());
        assertEquals(Long.valueOf(2), saved.getActivityID());
        assertEquals(Long.valueOf(2), saved.getSafetyID());
        assertEquals(Long.valueOf(31), saved.getDuration());
        assertEquals(Integer.valueOf(4), saved.getSatisfaction());
        // The checked cost box is stored as the integer 1.
        assertEquals(Integer.valueOf(1), saved.getAnyCost());
        // A delta of zero works because 12.5 is exactly representable as a float.
        assertEquals(12.5f, saved.getCost(), 0f);
        assertEquals("Dinner", saved.getReason());
        // EntryDate holds the day, a space, then a time.
        assertTrue(saved.getEntryDate().startsWith(today + " "));

        // Pausing and resuming MainActivity makes it reload today's entries, which the list and
        // day checks below depend on.
        launcher.pause().resume();
        ListView listed = main.findViewById(R.id.lstMomentum);
        assertEquals("Evening", listed.getAdapter().getItem(0));
        assertEquals(1, shownDay(main, today).countActiveTasks);
    }

    @Test
    public void theFormToastsTheFirstFailingFieldAndSavesNothing() throws Exception {
        MainActivity main = startLauncherWithLists();
        MomentumActivity form = openNewEntry(main);
        View add = form.findViewById(R.id.btnAdd);

        // Validation stops at the first failing field and shows a toast for it, in the order name,
        // activity, partner, cost, as traced below.
        add.performClick();
        assertEquals("Please, Select your Momentum Name...", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.txtMomentumName)).setText("Morning");
        add.performClick();
        assertEquals("Please, Select your Activity...", ShadowToast.getTextOfLatestToast());
        // Every list is set to a real item, then only Partner goes back to the placeholder, so
        // Partner's message is the only one that can show.
        for (int list : LISTS) {
            ((Spinner) form.findViewById(list)).setSelection(1);
        }
        ((Spinner) form.findViewById(R.id.spnPartner)).setSelection(0);
        add.performClick();
        assertEquals("Please, Select your Partner...", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.spnPartner)).setSelection(1);
        // Cost is turned on with a reason filled in but no amount, so the cost check is the one
        // that fails.
        form.findViewById(R.id.chkAnyCost).performClick();
        ((EditText) form.findViewById(R.id.txtReason)).setText("Taxi");
        add.performClick();
        assertEquals("Please, Enter your Cost...", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts, so the next assertion cannot pass on the identical earlier
        // message.
        ShadowToast.reset();
        ((EditText) form.findViewById(R.id.txtCost)).setText(".");
        add.performClick();
        assertEquals("Please, Enter your Cost...", ShadowToast.getTextOfLatestToast());

        assertFalse(form.isFinishing());
        // No rejected click saved a row.
        assertTrue(entriesOfToday(main).isEmpty());
    }

    @Test
    public void aListedEntryOpensFilledInModifyModeAndIsSaved() throws Exception {
        MainActivity main = startLauncherWithLists();
        // The values line up with the checks below: list IDs 2,1,2,1,2 in the order of LISTS, the
        // name "Sunday", duration 45, notes "slow", rating 3, the cost box on, cost 7.5 and reason
        // "Wine", dated today at 10:00.
        new DatabaseHelper(main).insertMomentum(2, 1, 2, 1, 2, "Sunday", 45, "slow", 3, true, 7.5f, "Wine", true, today + " 10:00:00");
        launcher.pause().resume();

        ((ListView) main.findViewById(R.id.lstMomentum)).performItemClick(null, 0, 0);
        // Robolectric only records the intent MainActivity started, so the form is built from that
        // intent.
        MomentumActivity form = Robolectric.buildActivity(MomentumActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Modify", ((TextView) form.findViewById(R.id.btnAdd)).getText().toString());
        assertEquals("Sunday", ((EditText) form.findViewById(R.id.txtMomentumName)).getText().toString());
        long[] ids = {2, 1, 2, 1, 2};
        for (int i = 0; i < LISTS.length; i++) {
            // Spinner items are DropDownListObjects, and their getID is the database ID, not the
            // position in the list.
            assertEquals(ids[i], ((DropDownListObject) ((Spinner) form.findViewById(LISTS[i])).getSelectedItem()).getID());
        }
        assertEquals(45, ((SeekBar) form.findViewById(R.id.seekBar)).getProgress());
        assertEquals("45", ((TextView) form.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals(3, ((GoogleIORatingBar) form.findViewById(R.id.rtnBarItWas)).getRating());
        assertEquals("Good", ((TextView) form.findViewById(R.id.txtItWas)).getText().toString());
        assertEquals("slow", ((EditText) form.findViewById(R.id.txtNotes)).getText().toString());
        CheckBox anyCost = form.findViewById(R.id.chkAnyCost);
        assertTrue(anyCost.isChecked());
        assertEquals("Yes", anyCost.getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.linCost).getVisibility());
        // The float 7.5f is shown as "7.5".
        assertEquals("7.5", ((EditText) form.findViewById(R.id.txtCost)).getText().toString());
        assertEquals("Wine", ((EditText) form.findViewById(R.id.txtReason)).getText().toString());

        ((EditText) form.findViewById(R.id.txtMomentumName)).setText("Sunday evening");
        form.findViewById(R.id.btnAdd).performClick();
        assertEquals("Momentum Modify Success...", ShadowToast.getTextOfLatestToast());
        List<DataObject> entries = entriesOfToday(main);
        // Modify updates the existing row instead of adding a second one.
        assertEquals(1, entries.size());
        Momentum saved = (Momentum) entries.get(0);
        assertEquals("Sunday evening", saved.getMomentumName());
        // Fields left untouched keep their loaded values when saved.
        assertEquals(Integer.valueOf(3), saved.getSatisfaction());
        assertEquals("Wine", saved.getReason());
    }

    @Test
    public void quickAddAddsToEachListAndSelectsIt() throws Exception {
        // No lists are seeded here, so each spinner holds only its placeholder, and one quick add
        // brings the count to 2.
        MainActivity main = startLauncher();
        MomentumActivity form = openNewEntry(main);
        String[] added = {"New Activity Added", "New Place Added", "New Position Added", "New Partner Added", "New Safety Item Added"};
        for (int i = 0; i < LISTS.length; i++) {
            Spinner list = form.findViewById(LISTS[i]);
            ((ViewGroup) list.getParent()).getChildAt(1).performClick();
            // The quick-add button is the second child of the spinner's parent, and it opens a
            // dialog with a txtData field.
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText name = dialog.findViewById(R.id.txtData);
            dialog.findViewById(R.id.btnConfirm).performClick();
            assertEquals("Field is Required!", name.getError().toString());
            // An empty name marks the field with an error and keeps the dialog open.
            assertTrue(dialog.isShowing());

            name.setText("Garden");
            dialog.findViewById(R.id.btnConfirm).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(added[i], ShadowToast.getTextOfLatestToast());
            assertEquals(2, list.getCount());
            // The new item is added to the spinner and selected at once.
            assertEquals("Garden", list.getSelectedItem().toString());
        }
    }

    private MainActivity startLauncher() {
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        return launcher.get();
    }

    /**
     * Adds two items to each lookup table, which are expected to get IDs 1 and 2, so spinner
     * position n selects ID n. The tables are filled after the launcher is built, and the form
     * reads them when it opens.
     */
    private MainActivity startLauncherWithLists() {
        MainActivity main = startLauncher();
        DatabaseHelper db = new DatabaseHelper(main);
        for (String table : new String[]{"activity", "place", "positions", "partner", "safety"}) {
            db.QuickAdd("First " + table, table);
            db.QuickAdd("Second " + table, table);
        }
        return main;
    }

    /**
     * The click only records the start of MomentumActivity, and the form is then built from that
     * recorded intent.
     */
    private static MomentumActivity openNewEntry(MainActivity main) {
        main.findViewById(R.id.btnNewMomentum).performClick();
        return Robolectric.buildActivity(MomentumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * The arguments are the table, a WHERE clause that matches the date part of EntryDate, its
     * value, and the order by MomentumID.
     */
    private List<DataObject> entriesOfToday(MainActivity main) {
        return new DatabaseHelper(main).getAllRecords("momentum", "DATE(EntryDate)=?", new String[]{today}, "MomentumID");
    }
}
