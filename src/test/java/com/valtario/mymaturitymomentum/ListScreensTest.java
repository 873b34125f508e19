/*
 * Runs one shared scenario against the four list-editing screens. They share the table, checkbox,
 * OK and Cancel ids and differ only in their ID and name views and in the noun inside their
 * messages. The scenario rejects an empty name, adds a row after a confirm dialog, loads the row
 * back through its edit icon, modifies it to inactive, and then cancels a second edit. Each step
 * checks the table rows and the form's Add/Modify state.
 */
package com.valtario.mymaturitymomentum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends AppTestCase {

    @Test
    public void activitiesAreAddedLoadedAndSaved() {
        addLoadAndSave(ActivityActivity.class, R.id.txtActivityID, R.id.txtActivityName, "Activity");
    }

    @Test
    public void placesAreAddedLoadedAndSaved() {
        addLoadAndSave(PlaceActivity.class, R.id.txtPlaceID, R.id.txtPlaceName, "Place");
    }

    @Test
    public void partnersAreAddedLoadedAndSaved() {
        addLoadAndSave(PartnerActivity.class, R.id.txtPartnerID, R.id.txtPartnerName, "Partner");
    }

    @Test
    public void positionsAreAddedLoadedAndSaved() {
        addLoadAndSave(PositionsActivity.class, R.id.txtPositionID, R.id.txtPositionName, "Position");
    }

    /**
     * Starts from a table holding only its header row, so the first added row is expected to get
     * ID "1".
     */
    private void addLoadAndSave(Class<? extends Activity> screen, int idView, int nameView, String noun) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        TableLayout table = activity.findViewById(R.id.tblData);
        TextView id = activity.findViewById(idView);
        EditText name = activity.findViewById(nameView);
        CheckBox active = activity.findViewById(R.id.chkIsActive);
        TextView ok = activity.findViewById(R.id.btnOK);
        assertEquals("header only", 1, table.getChildCount());

        // With an empty name, the click sets an error on the field and adds no row, and no confirm
        // dialog is answered here.
        ok.performClick();
        assertEquals("Field is Required!", name.getError().toString());
        assertEquals(1, table.getChildCount());

        name.setText("Beach");
        ok.performClick();
        confirm("Are you Sure to Add New " + noun + "?");
        assertEquals(noun + " Added Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(2, table.getChildCount());
        // New entries are active, and an active row shows the check icon.
        assertRow(table, "Beach", R.drawable.check32);

        // The edit icon asks first, then loads the row in Modify mode.
        ((TableRow) table.getChildAt(1)).getChildAt(3).performClick();
        // Loading the row fills the ID and name and switches the OK button to "Modify".
        confirm("Are you Sure to Edit this " + noun + " Name?");
        assertEquals("1", id.getText().toString());
        assertEquals("Beach", name.getText().toString());
        assertEquals("Modify", ok.getText().toString());

        name.setText("Lake");
        // The checkbox starts checked, so one click makes it inactive, and its label follows as
        // "No".
        active.performClick();
        assertEquals("No", active.getText().toString());
        ok.performClick();
        confirm("Are you Sure to Modify this " + noun + " Info?");
        assertEquals(noun + " Saved Successfully...", ShadowToast.getTextOfLatestToast());
        // Modifying updates the same row in place, so the table still has the header and one row.
        assertEquals(2, table.getChildCount());
        // An inactive row shows the delete icon instead of the check icon.
        assertRow(table, "Lake", R.drawable.delete32);
        assertEquals("Add", ok.getText().toString());

        ((TableRow) table.getChildAt(1)).getChildAt(3).performClick();
        confirm("Are you Sure to Edit this " + noun + " Name?");
        assertFalse(active.isChecked());
        // Cancel drops the loaded row and resets the form to Add mode: the "[Auto]" ID
        // placeholder, an empty name, and checked with "Yes".
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals("[Auto]", id.getText().toString());
        assertEquals("", name.getText().toString());
        assertTrue(active.isChecked());
        assertEquals("Yes", active.getText().toString());
        assertEquals("Add", ok.getText().toString());
    }

    /**
     * Confirmations are the app's own Dialog layout with txtMessage and btnConfirm, not an
     * AlertDialog. Pressing confirm must also close the dialog.
     */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Checks only the first data row, at index 1 after the header. Column 0 is the ID, 1 the name,
     * 2 the active icon, and 3 is the edit icon clicked above. The icon is matched by the drawable
     * resource it was created from.
     */
    private static void assertRow(TableLayout table, String name, int flag) {
        TableRow row = (TableRow) table.getChildAt(1);
        assertEquals("1", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals(name, ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals(flag, shadowOf(((ImageView) row.getChildAt(2)).getDrawable()).getCreatedFromResId());
    }
}
