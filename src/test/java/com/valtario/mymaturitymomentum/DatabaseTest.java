/*
 * Exercises DatabaseHelper against the database copied from the app's assets into a fresh
 * Robolectric data folder. The @Before runs createDataBase then openDataBase, the same order the
 * launcher uses. The first two tests show how the db_ver stored in the session decides whether an
 * existing file is kept or replaced. The rest check typed records, user log-in and update, and the
 * catalogue look-ups against rows inserted with raw SQL.
 */
package com.valtario.mymaturitymomentum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.valtario.mymaturitymomentum.database.ActivityObject;
import com.valtario.mymaturitymomentum.database.DataObject;
import com.valtario.mymaturitymomentum.database.Momentum;
import com.valtario.mymaturitymomentum.database.PartnerObject;
import com.valtario.mymaturitymomentum.database.PlaceObject;
import com.valtario.mymaturitymomentum.database.PositionObject;
import com.valtario.mymaturitymomentum.database.SafetyObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends AppTestCase {

    private Context app;
    private DatabaseHelper db;

    @Before
    public void openBundledDatabase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        db.createDataBase();
        db.openDataBase();
    }

    @Test
    public void theFirstRunCopiesTheAssetAndLaterRunsKeepIt() throws Exception {
        // The copy's file name within the app's databases folder.
        File file = app.getDatabasePath("db.db");
        assertTrue(file.exists());
        // The first copy records version 1 in the session.
        assertEquals("1", SessionManager.getInstance(app).getData("db_ver", null));
        // The bundled file comes with its two account labels.
        assertEquals(2, db.getAllLabels().size());

        db.QuickAdd("Yoga", DatabaseHelper.TABLE_ACTIVITIES);
        // The file exists and its stored version matches, so the check passes.
        assertTrue(db.checkDataBase());
        db.createDataBase();
        db.openDataBase();
        // The second createDataBase kept the file, so the added activity is still there.
        assertEquals(1, db.getActivityList().getCount());
    }

    @Test
    public void aStoredVersionThatDiffersReplacesTheFile() throws Exception {
        db.QuickAdd("Yoga", DatabaseHelper.TABLE_ACTIVITIES);
        // A stored version unlike the bundled one marks the file as out of date.
        SessionManager.getInstance(app).saveData("db_ver", "2");

        // checkDataBase fails on the mismatch and also deletes the file, as the next assert shows.
        assertFalse(db.checkDataBase());
        assertFalse(app.getDatabasePath("db.db").exists());
        db.createDataBase();
        db.openDataBase();
        assertEquals("1", SessionManager.getInstance(app).getData("db_ver", null));
        // The fresh copy lacks the activity added before, and the version is back to 1.
        assertEquals(0, db.getActivityList().getCount());
    }

    @Test
    public void recordsComeBackAsTheirTableTypes() throws Exception {
        for (String table : new String[]{"activity", "place", "positions", "partner", "safety"}) {
            // QuickAdd sets only a name, and the other columns keep the defaults checked below.
            assertTrue(db.QuickAdd("Home " + table, table));
        }
        // This is the first momentum row, so its ID is 1.
        db.insertMomentum(1, 1, 1, 1, 1, "Night", 20, "n", 5, false, 0, "", true, "2026-12-01 22:00:00");

        assertEquals("Home activity", ((ActivityObject) only("activity")).getActivityName());
        assertEquals("Home place", ((PlaceObject) only("place")).getPlaceName());
        assertEquals("Home positions", ((PositionObject) only("positions")).getPositionName());
        assertEquals("Home partner", ((PartnerObject) only("partner")).getPartnerName());
        assertEquals("Home safety", ((SafetyObject) only("safety")).getSafetyName());
        Momentum momentum = (Momentum) only("momentum");
        assertEquals("Night", momentum.getMomentumName());

        JSONObject json = momentum.toJSON();
        assertEquals(1, json.getLong("MomentumID"));
        assertEquals(5, json.getInt("Satisfaction"));
        assertEquals("2026-12-01 22:00:00", json.getString("EntryDate"));
        assertEquals("Home partner", ((PartnerObject) only("partner")).toJSON().getString("PartnerName"));
        // QuickAdd never set Age, so it reads 0.
        assertEquals(0, ((PartnerObject) only("partner")).toJSON().getInt("Age"));
        // QuickAdd fills UserName with a fixed value.
        assertEquals("user", ((ActivityObject) only("activity")).toJSON().getString("UserName"));

        // A filter that matches nothing gives an empty list, not null.
        assertTrue(db.getAllRecords("momentum", "MomentumName=?", new String[]{"Day"}, "MomentumID").isEmpty());
    }

    @Test
    public void usersRegisterLogInAndUpdate() {
        assertTrue(db.RegisterUser("Ann Lee", "ann", "secret", "F", "555-0101", "1990-04-02"));

        assertTrue(db.getUserExists("ann", "secret"));
        // The password match is case-sensitive.
        assertFalse(db.getUserExists("ann", "Secret"));
        assertFalse(db.getUserExists("bob", "secret"));
        assertEquals("Ann Lee", db.getFullName("ann"));
        // An unknown user name gives this text rather than null.
        assertEquals("Nothing Found", db.getFullName("bob"));
        Cursor details = db.getUserDetails("ann");
        assertTrue(details.moveToFirst());
        assertEquals("555-0101", details.getString(details.getColumnIndex("Phone")));

        // An empty password keeps the stored one.
        assertTrue(db.UpdateUser("Ann Brown", "ann", "", "F", "555-0199", "1990-04-02", false));
        assertEquals("Ann Brown", db.getFullName("ann"));
        assertTrue(db.getUserExists("ann", "secret"));
        // With the last argument true, the new password replaces the stored one, so the old one
        // stops matching.
        assertTrue(db.UpdateUser("Ann Brown", "ann", "better", "F", "555-0199", "1990-04-02", true));
        assertFalse(db.getUserExists("ann", "secret"));
        assertTrue(db.getUserExists("ann", "better"));
    }

    @Test
    public void catalogueLookUpsReturnTheRowsTheyJoin() {
        // Excute2 runs raw SQL, and the rows below set up joins that each look-up must keep or
        // drop.
        db.Excute2("INSERT INTO menu (MenuID, ItemName) VALUES (1, 'Drinks'), (2, 'Food')");
        db.Excute2("INSERT INTO category (CatID, MenuID, CatName, Photo, Notes) VALUES (1, 1, 'Cold brews', 'c.png', 'iced'), (2, 2, 'Bread rolls', 'b.png', ''), (3, 9, 'Brown sugar', '', '')");
        db.Excute2("INSERT INTO items (ItemID, MenuID, CatID, Notes, IsActive) VALUES (1, 1, 1, 'tall', 1), (2, 1, 1, 'gone', 0)");
        db.Excute2("INSERT INTO itemsphoto (ItemID, Caption, Photo, Notes) VALUES (1, 'Side', 's.png', ''), (1, 'Front', 'f.png', ''), (2, 'Other', 'o.png', '')");
        db.Excute2("INSERT INTO Menu_Main (Menu_ID, Menu_Name, Seq, IsActive) VALUES (1, 'Later', 2, 1), (2, 'First', 1, 1), (3, 'Hidden', 0, 0)");
        db.Excute2("INSERT INTO Menu_Sub (Menu_ID, Sub_Name, Seq, IsActive) VALUES (2, 'Two', 2, 1), (2, 'One', 1, 1), (1, 'Else', 1, 1)");
        db.Excute2("INSERT INTO positions (PositionName, Image, IsActive) VALUES ('Standing', 'stand.png', 1), ('Lying', 'lie.png', 0)");

        // "ro" is in both names, but only Bread rolls has its menu.
        List<CategoryListObject> found = db.SearchItem("ro", app);
        assertEquals(1, found.size());
        assertEquals("Bread rolls", found.get(0).getCatName());
        assertEquals("Food", found.get(0).getItemName());

        // Item 1's two photos are returned and item 2's photo stays out. Front comes first even
        // though Side was inserted first.
        List<PhotoListObject> photos = db.GetPhotoList("1", app);
        assertEquals(2, photos.size());
        assertEquals("Front", photos.get(0).getCaption());
        assertEquals("Side", photos.get(1).getCaption());

        // One row joined with its menu: ItemName comes from the menu, and Notes comes from the
        // item rather than the category.
        Cursor items = db.getItemDetails("1");
        assertEquals(1, items.getCount());
        items.moveToFirst();
        assertEquals("Drinks", items.getString(items.getColumnIndex("ItemName")));
        assertEquals("tall", items.getString(items.getColumnIndex("Notes")));

        List<SpinnerObject> menu = db.getMenu();
        // The inactive Hidden menu is left out, and Seq orders the rest, so First, with ID 2,
        // leads.
        assertEquals(2, menu.size());
        assertEquals("First", menu.get(0).getValue());
        assertEquals(2, menu.get(0).getID());
        List<SpinnerObject> sub = db.getMenuSub("2");
        // Menu 2's sub-items come back ordered by Seq, and Else belongs to menu 1.
        assertEquals("One", sub.get(0).getValue());
        assertEquals("Two", sub.get(1).getValue());
        assertEquals(2, db.getCategory("2").getCount());

        List<PositionsListObject> positions = db.GetPositions();
        // An entry with ID -1 comes before the one active position, and the inactive Lying row is
        // left out.
        assertEquals(2, positions.size());
        assertEquals(-1, positions.get(0).getID());
        assertEquals("stand.png", positions.get(1).getImageID());
        assertEquals(1, db.getContents("1").getCount());
        assertEquals(0, db.getContents("2").getCount());
    }

    private DataObject only(String table) {
        // Exactly one active row must exist, since each table got one insert.
        List<DataObject> records = db.getAllRecords(table, "IsActive=1", "EntryDate ASC");
        assertEquals(1, records.size());
        return records.get(0);
    }
}
