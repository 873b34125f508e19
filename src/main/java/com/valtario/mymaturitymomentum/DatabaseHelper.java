/*
 * Installs and queries the app's local SQLite database. The database is a prebuilt file shipped in
 * the app's assets. checkDataBase compares the version saved through SessionManager with
 * DATABASE_VERSION. createDataBase and copyDataBase then copy the asset into the app's database
 * directory and record that version. The query and write methods cover momentum entries, five
 * lookup tables, users, accounts, journal and budgets. Some methods ask SQLiteOpenHelper for a
 * connection on each call; others use the static db field, which openDataBase or Excute2 must set
 * first. Methods that return a Cursor leave closing it to the caller; list-building methods close
 * their own cursors.
 */
package com.valtario.mymaturitymomentum;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valtario.mymaturitymomentum.database.ActivityObject;
import com.valtario.mymaturitymomentum.database.DataObject;
import com.valtario.mymaturitymomentum.database.Momentum;
import com.valtario.mymaturitymomentum.database.PartnerObject;
import com.valtario.mymaturitymomentum.database.PlaceObject;
import com.valtario.mymaturitymomentum.database.PositionObject;
import com.valtario.mymaturitymomentum.database.SafetyObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SQLiteOpenHelper is used only to open connections. onCreate and onUpgrade do nothing, so every
 * table and column the queries below name must already exist in the copied asset file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * checkDataBase compares this with the version saved under SP_KEY_DB_VER. Raising it makes the
     * next check delete the installed file, so the asset is copied again. It is also passed to
     * SQLiteOpenHelper.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The same name is used for the asset inside the app package and for the installed file in the
     * database directory.
     */
    private static final String DATABASE_NAME = "db.db";

    /**
     * copyDataBase saves DATABASE_VERSION under this key after a copy. checkDataBase reads it back
     * with "1" as the default when the key is absent.
     */
    private static final String SP_KEY_DB_VER = "db_ver";
    /**
     * Static and reassigned by every constructor call to the directory from
     * Context.getDatabasePath plus a trailing slash. The trailing slash matters because paths are
     * built as DB_PATH + DATABASE_NAME.
     */
    private static String DB_PATH = "/data/data/com.valtario.mymaturitymomentum/databases/";

    AppsHelperClass helper;

    /**
     * cursorToObject and QuickAdd match a table argument against these constants to choose which
     * columns to read or write; any other name matches none of their branches.
     */
    public static final String TABLE_EVENTS ="momentum";
    public static final String TABLE_PARTNERS ="partner";
    public static final String TABLE_ACTIVITIES = "activity";
    public static final String TABLE_SAFETY = "safety";
    public static final String TABLE_POSITIONS = "positions";
    public static final String TABLE_PLACES = "place";

    public Context context;

    /**
     * Shared by all instances. Only openDataBase and Excute2 assign it, and close() closes it.
     * getMomentum, the Get* drop-down builders, getContents, SearchItem, GetPhotoList,
     * getItemDetails, getMenuCursor, getCategory, getMenuSub, Execute and QuickAdd use it
     * directly. They throw NullPointerException if neither setter has run.
     */
    static SQLiteDatabase db;
    SessionManager session;

    /**
     * The super call only records the name and version; no connection is opened until
     * getReadableDatabase or getWritableDatabase is called.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Rewrites the static path from the real database location, so checkDataBase, copyDataBase
        // and openDataBase all look at the file that SQLiteOpenHelper manages.
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        this.session = SessionManager.getInstance(context);
    }

    /**
     * checkDataBase can itself delete the file when the stored version differs, so "exists" here
     * means present and at the current version. In either failing case a fresh copy of the asset
     * is installed.
     */
    public void createDataBase() throws IOException{

        boolean dbExist = checkDataBase();

        if(dbExist){
            //do nothing - database already exist
        }else{
            // Opening through the helper creates the database directory and an empty file before
            // FileOutputStream writes there. Closing first releases that connection, and also the
            // static db, before the file is overwritten.
            this.getReadableDatabase();
            this.close();

            try {
                copyDataBase();

            } catch (IOException e) {

                // Error is unchecked, so a failed copy escapes as Error rather than through the
                // declared IOException.
                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Replaces the installed database when the bundled asset is bigger. Example: installed file
     * 20480 bytes, asset 24576 bytes. The file is deleted, the second checkDataBase returns false,
     * and createDataBase copies the asset in.
     */
    private void initialize() {
        if (checkDataBase()) {
            //compare the installed database size with the bundled asset
            long recent_db_filesize = this.context.getDatabasePath(DATABASE_NAME).length();
            // The asset's size is found by reading it through in 1 KB chunks and adding up the
            // byte counts. If the open throws, the count stays 0 and nothing is deleted.
            long updated_db_filesize = 0;
            try {
                InputStream mInputStream=context.getAssets().open(DATABASE_NAME);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = mInputStream.read(buffer)) > 0) {
                    updated_db_filesize += length;
                }
                mInputStream.close();

            }catch(Exception e) {
                Log.e("Upgrade Error: ", e.getMessage());
            }

            // Only a strictly larger asset triggers deletion. An equal or smaller size keeps the
            // installed file.
            if(updated_db_filesize > recent_db_filesize){
                //delete the old db
                if (!this.context.getDatabasePath(DATABASE_NAME).delete())
                    Log.w("Warning: ", "Unable to update database");
            }
        }

        // If the database does not exist, copy it from the assets.
        if (!checkDataBase()) {
            // This also runs when the first checkDataBase call deleted the file for a version
            // mismatch, since exists() is then false.
            try {
                this.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Has a side effect: when the file exists but the saved version differs, the file is deleted.
     * Example: saved "1" with DATABASE_VERSION 1 returns true; saved "2" deletes the file and
     * returns false. A saved value that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public boolean checkDataBase() {

        File dbFile = new File(DB_PATH + DATABASE_NAME);
        boolean blnOK = dbFile.exists();
        if(blnOK){
            int db_ver = Integer.valueOf(session.getData(SP_KEY_DB_VER,"1"));
            if (DATABASE_VERSION != db_ver){
                //delete the old db
                if (!this.context.getDatabasePath(DATABASE_NAME).delete())
                    Log.w("Warning: ", "Unable to update database");
                // Reports false even when the delete failed, so callers go on to copy the asset
                // over the remaining file.
                blnOK = false;
            }
        }

        return blnOK;
    }

    /**
     * Overwrites any existing file at the install path with the asset, 1 KB at a time. The version
     * key is written only after both streams close, so an exception during the copy leaves the
     * previously saved version in place.
     */
    public void copyDataBase() throws IOException {
        InputStream mInputStream = context.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        OutputStream mOutputStream = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = mInputStream.read(buffer)) > 0){
            mOutputStream.write(buffer, 0, length);
        }
        mOutputStream.flush();
        mOutputStream.close();
        mInputStream.close();

        //copy a new db version to user app
        session.saveData(SP_KEY_DB_VER,String.valueOf(DATABASE_VERSION));
    }

    /**
     * Opens the installed file by path as a separate read-write connection stored in the static
     * db. This connection is independent of the one SQLiteOpenHelper hands out. It throws if the
     * file is absent, so installation must come first.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DATABASE_NAME;
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * After Excute2 the static db is the helper's own connection, so both closes act on the same
     * object. After openDataBase they are two separate connections.
     */
    @Override
    public synchronized void close() {
        if(db != null)
            db.close();
        super.close();
    }

    /**
     * Left empty because the schema comes from the asset. A file the helper creates from scratch
     * stays without tables until copyDataBase overwrites it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty: version changes are handled by checkDataBase deleting the file and the asset
     * being copied again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Passes no selection arguments, so Conditional must be complete SQL with no ? placeholders.
     */
    public List<DataObject> getAllRecords(String table, String Conditional, String OrderBy) {
        return getAllRecords(table, Conditional, null, OrderBy) ;
    }

    /**
     * table, Conditional and OrderBy are pasted into the SQL text, so each must be non-empty valid
     * SQL; an empty Conditional yields "WHERE  ORDER BY", which is a syntax error. Example:
     * ("partner", "IsActive=?", {"1"}, "PartnerName ASC") returns one PartnerObject per active
     * partner. No rows gives an empty list.
     */
    public List<DataObject> getAllRecords(String table, String Conditional, String[] selArgs, String OrderBy) {
        List<DataObject> record_list = new ArrayList<DataObject>();
        // Uses the helper's connection rather than the static db, so this works without
        // openDataBase.
        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT * FROM " + table + " WHERE " + Conditional + " ORDER BY " + OrderBy;
        Cursor cursor = db.rawQuery(selectQuery, selArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                // For a table name that is none of the six constants, cursorToObject returns null,
                // and that null is added to the list once per row.
                DataObject record = cursorToObject(cursor,table);
                // Adding to list
                record_list.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return record_list;
    }

    /**
     * Runs arbitrary SQL on the static db, so openDataBase or Excute2 must have run. The caller
     * closes the cursor.
     */
    public Cursor getMomentum(String selectQuery)
    {
        Cursor cursor = db.rawQuery(selectQuery,null);
        return cursor;
    }

    /**
     * Chooses the object type by comparing the table name with the six constants, then copies each
     * named column into it. getColumnIndex gives -1 for an absent column, so the query must return
     * every column read in the chosen branch. SELECT *, as in getAllRecords, covers this.
     */
    private DataObject cursorToObject(Cursor cursor, String table) {

        DataObject mItem=null;

        if(TABLE_EVENTS.equals(table)) {
            // Fifteen columns are read for an entry. AnyCost and IsActive, which insertMomentum
            // writes from Boolean values, come back as 1 or 0 through getInt.
            mItem = new Momentum();
            ((Momentum) mItem).setMomentumID(cursor.getLong(cursor.getColumnIndex("MomentumID")));
            ((Momentum) mItem).setActivityID(cursor.getLong(cursor.getColumnIndex("ActivityID")));
            ((Momentum) mItem).setPlaceID(cursor.getLong(cursor.getColumnIndex("PlaceID")));
            ((Momentum) mItem).setPositionID(cursor.getLong(cursor.getColumnIndex("PositionID")));
            ((Momentum) mItem).setPartnerID(cursor.getLong(cursor.getColumnIndex("PartnerID")));
            ((Momentum) mItem).setSafetyID(cursor.getLong(cursor.getColumnIndex("SafetyID")));
            ((Momentum) mItem).setMomentumName(cursor.getString(cursor.getColumnIndex("MomentumName")));
            ((Momentum) mItem).setDuration(cursor.getLong(cursor.getColumnIndex("Duration")));
            ((Momentum) mItem).setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
            ((Momentum) mItem).setSatisfaction(cursor.getInt(cursor.getColumnIndex("Satisfaction")));
            ((Momentum) mItem).setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
            ((Momentum) mItem).setEntryDate(cursor.getString(cursor.getColumnIndex("EntryDate")));
            ((Momentum) mItem).setAnyCost(cursor.getInt(cursor.getColumnIndex("AnyCost")));
            ((Momentum) mItem).setCost(cursor.getFloat(cursor.getColumnIndex("Cost")));
            ((Momentum) mItem).setReason(cursor.getString(cursor.getColumnIndex("Reason")));

        }else if(TABLE_PARTNERS.equals(table)) {
            // Age and DateOfBirth exist only on partner rows; QuickAdd fills them with 0 and an
            // empty string.
            mItem = new PartnerObject();

            ((PartnerObject) mItem).setPartnerID(cursor.getLong(cursor.getColumnIndex("PartnerID")));
            ((PartnerObject) mItem).setPartnerName(cursor.getString(cursor.getColumnIndex("PartnerName")));
            ((PartnerObject) mItem).setAge(cursor.getInt(cursor.getColumnIndex("Age")));
            ((PartnerObject) mItem).setDateOfBirth(cursor.getString(cursor.getColumnIndex("DateOfBirth")));
            ((PartnerObject) mItem).setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
            ((PartnerObject) mItem).setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
            ((PartnerObject) mItem).setEntryDate(cursor.getString(cursor.getColumnIndex("EntryDate")));
            ((PartnerObject) mItem).setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
        }else if(TABLE_ACTIVITIES.equals(table)) {
            mItem = new ActivityObject();

            ((ActivityObject) mItem).setActivityID(cursor.getLong(cursor.getColumnIndex("ActivityID")));
            ((ActivityObject) mItem).setActivityName(cursor.getString(cursor.getColumnIndex("ActivityName")));
            ((ActivityObject) mItem).setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
            ((ActivityObject) mItem).setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
            ((ActivityObject) mItem).setEntryDate(cursor.getString(cursor.getColumnIndex("EntryDate")));
            ((ActivityObject) mItem).setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
        }else if(TABLE_SAFETY.equals(table)) {
            mItem = new SafetyObject();

            ((SafetyObject) mItem).setSafetyID(cursor.getLong(cursor.getColumnIndex("SafetyID")));
            ((SafetyObject) mItem).setSafetyName(cursor.getString(cursor.getColumnIndex("SafetyName")));
            ((SafetyObject) mItem).setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
            ((SafetyObject) mItem).setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
            ((SafetyObject) mItem).setEntryDate(cursor.getString(cursor.getColumnIndex("EntryDate")));
            ((SafetyObject) mItem).setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
        }else if(TABLE_PLACES.equals(table)) {
            mItem = new PlaceObject();

            ((PlaceObject) mItem).setPlaceID(cursor.getLong(cursor.getColumnIndex("PlaceID")));
            ((PlaceObject) mItem).setPlaceName(cursor.getString(cursor.getColumnIndex("PlaceName")));
            ((PlaceObject) mItem).setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
            ((PlaceObject) mItem).setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
            ((PlaceObject) mItem).setEntryDate(cursor.getString(cursor.getColumnIndex("EntryDate")));
            ((PlaceObject) mItem).setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
        }else if(TABLE_POSITIONS.equals(table)) {
            // This mapping leaves the positions Image column out; GetPositions reads it
            // separately.
            mItem = new PositionObject();

            ((PositionObject) mItem).setPositionID(cursor.getLong(cursor.getColumnIndex("PositionID")));
            ((PositionObject) mItem).setPositionName(cursor.getString(cursor.getColumnIndex("PositionName")));
            ((PositionObject) mItem).setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
            ((PositionObject) mItem).setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")));
            ((PositionObject) mItem).setEntryDate(cursor.getString(cursor.getColumnIndex("EntryDate")));
            ((PositionObject) mItem).setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
        }
        // Stays null when no branch matched the table name.
        return mItem;

    }


    /* Get Data Functions */
    public Cursor getData(String selectQuery) {
        // Runs any query text on the helper's writable connection; the caller must close the
        // returned cursor.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        return cursor;
    }

    /**
     * The id is spliced into the SQL between quotes; for example, 7 gives WHERE SafetyID='7'. A
     * null argument becomes the text null. The caller closes the cursor.
     */
    public Cursor getSafetyData(Long SafetyID)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM safety WHERE SafetyID='"+SafetyID+"' ORDER BY SafetyName ASC", null );
        return res;
    }

    /**
     * Same lookup pattern as getSafetyData, applied to positions by PositionID.
     */
    public Cursor getPositionsData(Long PositionID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM positions WHERE PositionID='"+PositionID+"' ORDER BY PositionName ASC", null );
        return res;
    }

    /**
     * Same lookup pattern as getSafetyData, applied to place by PlaceID.
     */
    public Cursor getPlaceData(Long PlaceID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM place WHERE PlaceID='"+PlaceID+"' ORDER BY PlaceName ASC", null );
        return res;
    }

    /**
     * Same lookup pattern as getSafetyData, applied to partner by PartnerID.
     */
    public Cursor getPartnerData(Long PartnerID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM partner WHERE PartnerID='"+PartnerID+"' ORDER BY PartnerName ASC", null );
        return res;
    }

    /**
     * Same lookup pattern as getSafetyData, applied to activity by ActivityID.
     */
    public Cursor getActivityData(Long ActivityID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM activity WHERE ActivityID='"+ActivityID+"' ORDER BY ActivityName ASC", null );
        return res;
    }

    /**
     * Builds spinner entries for active activities from the static db. Unlike the sibling
     * builders, it has no ORDER BY, so rows come in whatever order SQLite returns. Example: two
     * active activities give three entries, with the prompt first.
     */
    public ArrayList<DropDownListObject> GetActivity() {
        ArrayList<DropDownListObject> arrLstActivity = new ArrayList<>();
        Cursor cursL;
        long li_activity_id;
        String ls_activity_name;
        cursL = db.rawQuery("SELECT * FROM activity WHERE IsActive = '1' " , null);

        // The -1 id marks the prompt entry, so a caller can tell "nothing chosen" apart from a
        // real row id.
        arrLstActivity.add(new DropDownListObject(-1L,"-- Select Activity --"));

        try {
            if (cursL.moveToFirst()) {
                do {
                    li_activity_id = cursL.getLong(cursL.getColumnIndex("ActivityID"));
                    ls_activity_name = cursL.getString(cursL.getColumnIndex("ActivityName"));

                    arrLstActivity.add(new DropDownListObject(li_activity_id, ls_activity_name));

                } while (cursL.moveToNext());
            }
        } catch (SQLException e) {

        }
        // The cursor is closed after the try block, so an SQLException while reading still returns
        // the entries gathered so far, after the prompt.
        cursL.close();

        return arrLstActivity;
    }

    /**
     * The five *List methods return active and inactive rows alike, with IsActive as a column for
     * the caller to show or filter. The caller closes the cursor.
     */
    public Cursor getSafetyList() {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res = db.rawQuery("SELECT SafetyID, SafetyName, IsActive FROM safety ORDER BY SafetyName ASC", null);
        return res;
    }

    public Cursor getPositionsList() {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res = db.rawQuery("SELECT PositionID, PositionName, IsActive FROM positions ORDER BY PositionName ASC", null);
        return res;
    }

    public Cursor getPlaceList() {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res = db.rawQuery("SELECT PlaceID, PlaceName, IsActive FROM place ORDER BY PlaceName ASC", null);
        return res;
    }

    public Cursor getPartnerList() {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res = db.rawQuery("SELECT PartnerID, PartnerName, IsActive FROM partner ORDER BY PartnerName ASC", null);
        return res;
    }

    public Cursor getActivityList() {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res = db.rawQuery("SELECT ActivityID, ActivityName, IsActive FROM activity ORDER BY ActivityName ASC", null);
        return res;
    }

    /**
     * Looks up one active position by id on the static db through a bound argument; the caller
     * closes the cursor.
     */
    public Cursor getContents(String PositionID) {

        String selectQuery = "SELECT * FROM positions WHERE IsActive='1' AND PositionID=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(PositionID)});
        return cursor;
    }

    /**
     * Same pattern as GetActivity, but over active partners and sorted by name.
     */
    public ArrayList<DropDownListObject> GetPartner() {
        ArrayList<DropDownListObject> arrLstPartner = new ArrayList<>();
        Cursor cursL;
        long li_Partner_id;
        String ls_partner_name;

        cursL = db.rawQuery("SELECT * FROM partner WHERE IsActive = '1' ORDER BY PartnerName ASC" , null);

        arrLstPartner.add(new DropDownListObject(-1L,"-- Select Partner --"));

        try {
            if (cursL.moveToFirst()) {
                do {
                    li_Partner_id = cursL.getLong(cursL.getColumnIndex("PartnerID"));
                    ls_partner_name = cursL.getString(cursL.getColumnIndex("PartnerName"));

                    arrLstPartner.add(new DropDownListObject(li_Partner_id, ls_partner_name));

                } while (cursL.moveToNext());
            }
        } catch (SQLException e) {

        }
        cursL.close();

        return arrLstPartner;
    }

    /**
     * Same pattern as GetActivity, but over active places and sorted by name.
     */
    public ArrayList<DropDownListObject> GetPlace() {
        ArrayList<DropDownListObject> arrLstPlace = new ArrayList<>();
        Cursor cursL;
        long li_Place_id;
        String ls_place_name;

        cursL = db.rawQuery("SELECT * FROM place WHERE IsActive = '1' ORDER BY PlaceName ASC" , null);

        arrLstPlace.add(new DropDownListObject(-1L,"-- Select Place --"));

        try {
            if (cursL.moveToFirst()) {
                do {
                    li_Place_id = cursL.getLong(cursL.getColumnIndex("PlaceID"));
                    ls_place_name = cursL.getString(cursL.getColumnIndex("PlaceName"));

                    arrLstPlace.add(new DropDownListObject(li_Place_id, ls_place_name));

                } while (cursL.moveToNext());
            }
        } catch (SQLException e) {

        }
        cursL.close();

        return arrLstPlace;
    }

    /**
     * Same as GetPositions, but builds plain id/name entries without the Image column.
     */
    public ArrayList<DropDownListObject> GetPositions2() {
        ArrayList<DropDownListObject> arrLstPositions = new ArrayList<>();
        Cursor cursL;
        long li_Positions_id;
        String ls_positions_name;

        cursL = db.rawQuery("SELECT * FROM positions WHERE IsActive = '1' ORDER BY PositionName ASC" , null);

        arrLstPositions.add(new DropDownListObject(-1L,"-- Select Position --"));

        try {
            if (cursL.moveToFirst()) {
                do {
                    li_Positions_id = cursL.getLong(cursL.getColumnIndex("PositionID"));
                    ls_positions_name = cursL.getString(cursL.getColumnIndex("PositionName"));

                    arrLstPositions.add(new DropDownListObject(li_Positions_id, ls_positions_name));

                } while (cursL.moveToNext());
            }
        } catch (SQLException e) {

        }
        cursL.close();

        return arrLstPositions;
    }

    /**
     * Adds each active position's Image text to its entry; the prompt entry gets an empty image
     * string.
     */
    public ArrayList<PositionsListObject> GetPositions() {
        ArrayList<PositionsListObject> arrLstPositions = new ArrayList<>();
        Cursor cursL;
        long li_Positions_id;
        String ls_positions_name;
        String ls_positions_image;

        cursL = db.rawQuery("SELECT * FROM positions WHERE IsActive = '1' ORDER BY PositionName ASC" , null);

        arrLstPositions.add(new PositionsListObject(-1L,"-- Select Position --",""));

        try {
            if (cursL.moveToFirst()) {
                do {
                    li_Positions_id = cursL.getLong(cursL.getColumnIndex("PositionID"));
                    ls_positions_name = cursL.getString(cursL.getColumnIndex("PositionName"));
                    ls_positions_image = cursL.getString(cursL.getColumnIndex("Image"));

                    arrLstPositions.add(new PositionsListObject(li_Positions_id, ls_positions_name, ls_positions_image));

                } while (cursL.moveToNext());
            }
        } catch (SQLException e) {

        }
        cursL.close();

        return arrLstPositions;
    }

    /**
     * Same pattern as GetActivity, but over active safety rows and sorted by name.
     */
    public ArrayList<DropDownListObject> GetSafety() {
        ArrayList<DropDownListObject> arrLstSafety = new ArrayList<>();
        Cursor cursL;
        long li_Safety_id;
        String ls_safety_name;

        cursL = db.rawQuery("SELECT * FROM safety WHERE IsActive = '1' ORDER BY SafetyName ASC" , null);

        arrLstSafety.add(new DropDownListObject(-1L,"-- Select Safety --"));

        try {
            if (cursL.moveToFirst()) {
                do {
                    li_Safety_id = cursL.getLong(cursL.getColumnIndex("SafetyID"));
                    ls_safety_name = cursL.getString(cursL.getColumnIndex("SafetyName"));

                    arrLstSafety.add(new DropDownListObject(li_Safety_id, ls_safety_name));

                } while (cursL.moveToNext());
            }
        } catch (SQLException e) {

        }
        cursL.close();

        return arrLstSafety;
    }

    /**
     * Joins menu and category on MenuID and matches CatName containing the term. Because the term
     * is wrapped as %term%, an empty term matches every non-null CatName. Any % or _ inside the
     * term also acts as a LIKE wildcard. Requires the static db.
     */
    public List<CategoryListObject> SearchItem(String searchTerm, Context context) {
        List<CategoryListObject> list = new ArrayList<CategoryListObject>();
        Cursor cursL;

        long li_CatID;
        long li_MenuID;
        String ls_CatName;
        String ls_Photo;
        String ls_Notes;
        String ls_MenuName;

        // C.* already returns MenuID, so reading "MenuID" by name gets the category's value, which
        // the join makes equal to the menu's.
        String query = "SELECT M.ItemName, C.* FROM menu AS M, category AS C WHERE M.MenuID=C.MenuID AND C.CatName LIKE ? ORDER BY C.CatName ASC";

        cursL = db.rawQuery(query, new String[]{"%" + searchTerm + "%"});
        try {
            if (cursL.moveToFirst()) {
                do {

                    li_CatID            = cursL.getLong(cursL.getColumnIndex("CatID"));
                    li_MenuID           = cursL.getLong(cursL.getColumnIndex("MenuID"));
                    ls_CatName          = cursL.getString(cursL.getColumnIndex("CatName"));
                    ls_Photo            = cursL.getString(cursL.getColumnIndex("Photo"));
                    ls_Notes            = cursL.getString(cursL.getColumnIndex("Notes"));
                    ls_MenuName         = cursL.getString(cursL.getColumnIndex("ItemName"));

                    CategoryListObject objCategory = new CategoryListObject(li_CatID, li_MenuID, ls_CatName, ls_Photo, ls_Notes, ls_MenuName);

                    // Adding to list
                    list.add(objCategory);
                } while (cursL.moveToNext());
            }
        } catch (SQLException e) {

        }
        cursL.close();
        return list;
    }

    /**
     * Matches event_id against ItemID in itemsphoto, sorted by caption, on the static db. No
     * matches give an empty list.
     */
    public List<PhotoListObject> GetPhotoList(String event_id, Context context) {
        List<PhotoListObject> list = new ArrayList<PhotoListObject>();
        Cursor cursL;

        long li_ItemID;
        long li_PhotoID;
        String ls_Caption;
        String ls_Photo;
        String ls_Notes;

        String query = "SELECT I.* FROM itemsphoto I WHERE I.ItemID=? ORDER BY I.Caption ASC";

        cursL = db.rawQuery(query, new String[]{String.valueOf(event_id)});
        try {
            if (cursL.moveToFirst()) {
                do {

                    li_ItemID        = cursL.getLong(cursL.getColumnIndex("ItemID"));
                    li_PhotoID       = cursL.getLong(cursL.getColumnIndex("PhotoID"));
                    ls_Caption       = cursL.getString(cursL.getColumnIndex("Caption"));
                    ls_Photo         = cursL.getString(cursL.getColumnIndex("Photo"));
                    ls_Notes         = cursL.getString(cursL.getColumnIndex("Notes"));

                    PhotoListObject objItemsPhoto = new PhotoListObject(li_PhotoID, li_ItemID, ls_Caption, ls_Photo, ls_Notes);

                    // Adding to list
                    list.add(objItemsPhoto);
                } while (cursL.moveToNext());
            }
        } catch (SQLException e) {

        }
        cursL.close();
        return list;
    }

    /**
     * Returns active items of one category joined with their menu's ItemName; the caller closes
     * the cursor. Requires the static db.
     */
    public Cursor getItemDetails(String catID) {

        String query = "SELECT M.ItemName, I.* FROM menu AS M, items AS I WHERE M.MenuID=I.MenuID AND I.IsActive='1' AND I.CatID=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(catID)});
        return cursor;
    }

    /**
     * Points the static db at the helper's writable connection and then runs one statement with no
     * result. After a call here, the methods that read db work even without openDataBase. Bad SQL
     * throws SQLException.
     */
    public void Excute2(String sQuery) {
        db = this.getWritableDatabase();
        db.execSQL(sQuery);
    }
    
    /**
     * Reads active Menu_Main rows through the static db in unspecified order; the caller closes
     * the cursor.
     */
    public Cursor getMenuCursor()
    {
    	String selectQuery = "SELECT * FROM Menu_Main WHERE IsActive='1'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        return cursor;
    }

    /**
     * Unlike getMenuCursor, this uses the helper's connection, orders by Seq and closes its
     * cursor, returning Menu_ID/Menu_Name pairs.
     */
    public ArrayList<SpinnerObject> getMenu() {
        SQLiteDatabase md = this.getWritableDatabase();
        ArrayList<SpinnerObject> arrMenu = new ArrayList<>();
        
        Cursor nameCursor = md.rawQuery("SELECT * FROM Menu_Main WHERE IsActive='1' ORDER BY Seq ASC", null);
        if(nameCursor.moveToFirst()){
            do {
            	
            	long li_Menu_ID   	= nameCursor.getLong(nameCursor.getColumnIndex("Menu_ID"));
            	String ls_Menu_Name	= nameCursor.getString(nameCursor.getColumnIndex("Menu_Name"));
            	SpinnerObject objAlbums = new SpinnerObject(li_Menu_ID, ls_Menu_Name);
            	
            	arrMenu.add(objAlbums);
            	
            }while(nameCursor.moveToNext());

        }
        nameCursor.close();
        return arrMenu;
    }
    
    /**
     * Same query as getMenuSub, but it returns the open cursor on the static db for the caller to
     * close.
     */
    public Cursor getCategory(String menuID) {
        String selectQuery = "SELECT * FROM Menu_Sub WHERE Menu_ID=? AND IsActive='1' ORDER BY Seq ASC";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(menuID)});
        return cursor;
    }
    
    public ArrayList<SpinnerObject> getMenuSub(String menuId) {
        ArrayList<SpinnerObject> arrMenu = new ArrayList<>();
        
        String selectQuery = "SELECT * FROM Menu_Sub WHERE Menu_ID=? AND IsActive='1' ORDER BY Seq ASC";
        
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(menuId)});
        if(cursor.moveToFirst()){
            do {
            	
            	long li_Sub_ID   	= cursor.getLong(cursor.getColumnIndex("Sub_ID"));
            	String ls_Sub_Name	= cursor.getString(cursor.getColumnIndex("Sub_Name"));
            	SpinnerObject objAlbums = new SpinnerObject(li_Sub_ID, ls_Sub_Name);
            	
            	arrMenu.add(objAlbums);
            	
            }while(cursor.moveToNext());

        }
        cursor.close();
        return arrMenu;
    }

    /**
     * No MomentumID is supplied, so the row gets its id from the table definition. The Boolean
     * arguments are stored as 1 or 0. insert reports failure as -1, which this turns into false.
     */
    public boolean insertMomentum(long ActivityID, long PlaceID, long PositionID,
                                  long PartnerID, long SafetyID, String MomentumName,
                                  long Duration, String Notes, int Satisfaction, Boolean AnyCost,
                                  float Cost, String Reason, Boolean IsActive, String EntryDate)
    {
        SQLiteDatabase writableDatabase = this.getWritableDatabase();
        ContentValues record = new ContentValues();

        record.put("ActivityID", ActivityID);
        record.put("PlaceID", PlaceID);
        record.put("PositionID", PositionID);
        record.put("PartnerID", PartnerID);
        record.put("SafetyID", SafetyID);
        record.put("MomentumName", MomentumName);
        record.put("Duration", Duration);
        record.put("Notes", Notes);
        record.put("Satisfaction", Satisfaction);
        record.put("AnyCost", AnyCost);
        record.put("Cost", Cost);
        record.put("Reason", Reason);
        record.put("EntryDate", EntryDate);
        record.put("IsActive", IsActive);

        //if row inserted in database, it will return rows number else it will return -1
        return writableDatabase.insert("momentum", null, record) != -1;
    }

    /**
     * Overwrites every column of the matching entry, EntryDate included. The id is appended as a
     * number to the WHERE text, so an unknown id updates 0 rows and returns false.
     */
    public boolean updateMomentum(long MomentumID, long ActivityID, long PlaceID, long PositionID,
                                  long PartnerID, long SafetyID, String MomentumName,
                                  long Duration, String Notes, int Satisfaction, Boolean AnyCost,
                                  float Cost, String Reason, Boolean IsActive, String EntryDate)
    {
        SQLiteDatabase writableDatabase = this.getWritableDatabase();
        ContentValues uparecord = new ContentValues();

        uparecord.put("ActivityID", ActivityID);
        uparecord.put("PlaceID", PlaceID);
        uparecord.put("PositionID", PositionID);
        uparecord.put("PartnerID", PartnerID);
        uparecord.put("SafetyID", SafetyID);
        uparecord.put("MomentumName", MomentumName);
        uparecord.put("Duration", Duration);
        uparecord.put("Notes", Notes);
        uparecord.put("Satisfaction", Satisfaction);
        uparecord.put("AnyCost", AnyCost);
        uparecord.put("Cost", Cost);
        uparecord.put("Reason", Reason);
        uparecord.put("EntryDate", EntryDate);
        uparecord.put("IsActive", IsActive);

        //returns the number of rows updated
        return writableDatabase.update(TABLE_EVENTS, uparecord, "MomentumID = " + MomentumID, null) > 0;
    }
    
    
    /**
     * True when at least one active Users row has exactly this name and password, both compared
     * through bound arguments.
     */
    public boolean getUserExists(String UserName, String Password)
    {
        SQLiteDatabase md = this.getWritableDatabase();
        
        Cursor res =  md.rawQuery("SELECT * FROM Users WHERE UserName=? AND Password=? AND IsActive=1",
                new String[]{String.valueOf(UserName), String.valueOf(Password)});
        
        // Only the row count is needed, so the cursor is closed on both branches before returning.
        if (res.getCount()<1)      
        { 
            res.close();
            return false;     
        }
        else               
        {
            res.close();
            return true;
        }
    }

    /**
     * Runs on the static db. querytype must be exactly "Insert" or "Update"; anything else leaves
     * status at -1 and returns false. An update returns a row count, so an update that matches no
     * rows gives 0 and still returns true, because only -1 counts as failure.
     */
    public boolean Execute(ContentValues record, String tablename, String querytype, String ConditionalQuery) {

        long status = -1;

        switch (querytype) {

            case "Insert":
                status = db.insert(tablename, null, record);
                break;
            case "Update":
                status = db.update(tablename, record, ConditionalQuery, null);

                break;
            default:
        }

        return status != -1;

    }

    /**
     * Adds a lookup row with just a name. Notes is blank, IsActive is 1 and UserName is always
     * "user". Only the five lookup tables are handled; momentum or any other name inserts nothing
     * and returns false. Requires the static db.
     */
    public boolean QuickAdd(String name, String table)
    {
        boolean result = false;
        ContentValues uparecord = new ContentValues();
        // The "yyyy-MM-dd HH:mm:ss" format uses the device's default time zone, and text in this
        // form sorts in time order.
        String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        long QuickAddStatus = -1;

        switch (table) {

            case TABLE_ACTIVITIES:

                uparecord.put("ActivityName", name);
                uparecord.put("Notes", "");
                uparecord.put("EntryDate", strDate);
                uparecord.put("IsActive", 1);
                uparecord.put("UserName", "user");

                QuickAddStatus = db.insert(table, null, uparecord);

                break;

            case TABLE_SAFETY:

                uparecord.put("SafetyName", name);
                uparecord.put("Notes", "");
                uparecord.put("EntryDate", strDate);
                uparecord.put("IsActive", 1);
                uparecord.put("UserName", "user");

                QuickAddStatus = db.insert(table, null, uparecord);

                break;

            case TABLE_PARTNERS:

                uparecord.put("PartnerName", name);
                uparecord.put("Age", 0);
                uparecord.put("DateOfBirth", "");
                uparecord.put("Notes", "");
                uparecord.put("EntryDate", strDate);
                uparecord.put("IsActive", 1);
                uparecord.put("UserName", "user");

                QuickAddStatus = db.insert(table, null, uparecord);

                break;

            case TABLE_PLACES:

                uparecord.put("PlaceName", name);
                uparecord.put("Notes", "");
                uparecord.put("EntryDate", strDate);
                uparecord.put("IsActive", 1);
                uparecord.put("UserName", "user");

                QuickAddStatus = db.insert(table, null, uparecord);

                break;

            case TABLE_POSITIONS:

                uparecord.put("PositionName", name);
                uparecord.put("Image", "");
                uparecord.put("Notes", "");
                uparecord.put("EntryDate", strDate);
                uparecord.put("IsActive", 1);
                uparecord.put("UserName", "user");

                QuickAddStatus = db.insert(table, null, uparecord);

                break;

            default:
        }

        if (QuickAddStatus != -1)
            result = true;

        return result;
    }

    /**
     * Returns every column of the matching Users row, or an empty cursor; the caller closes it.
     */
    public Cursor getUserDetails(String UserName)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res =  db.rawQuery( "SELECT * FROM Users WHERE UserName=?", new String[]{String.valueOf(UserName)} );
        return res;
    }

    /**
     * No match returns "Nothing Found". A match returns the text in column index 2 of Users, so
     * this depends on that table's column order. Any exception returns its message in place of a
     * name.
     */
    public String getFullName(String UserName)
    {
        Cursor c = null;
        String ls_fullname = "";

        try {

            SQLiteDatabase db = this.getWritableDatabase();

            c = db.rawQuery("SELECT * FROM Users WHERE UserName=?", new String[]{String.valueOf(UserName)});

            if (c.getCount() == 0){
                ls_fullname = "Nothing Found";
            }
            else{

                // moveToNext from the initial position lands on the first row, so only the first
                // match is read.
                if (c.moveToNext()) {
                    ls_fullname = c.getString(2);
                }
            }
            c.close();

        } catch (Exception e) {
            ls_fullname = e.getMessage().toString();
        }

        return ls_fullname;
    }

    /**
     * RememberMe and IsActive are stored as the text "1", and the login date and entry date both
     * get the current time. A failed insert or any exception returns false.
     */
    public boolean RegisterUser(String FullName, String UserName, String Password, String Sex, String Phone, String DOB){
        boolean blnReturn = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues record = new ContentValues();
            String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            record.put("UserName", UserName);
            record.put("Password", Password);
            record.put("FullName", FullName);
            record.put("Sex", Sex);
            record.put("Phone", Phone);
            record.put("DateOfBirth", DOB);
            record.put("EntryDate", strDate);
            record.put("LoginDate", strDate);
            record.put("LoginLocation", "0,0");
            record.put("RememberMe", "1");
            record.put("IsActive", "1");

            //if row inserted in database, it will return rows number else it will return -1
            long status = db.insert("Users", null, record);

            // Equivalent to status != -1.
            blnReturn = !(status == -1) ? true : false;

        } catch (Exception ex) {
            blnReturn = false;
        }

        return blnReturn;
    }

    /**
     * Restricting to UserName means an id that belongs to another user returns an empty cursor;
     * the caller closes it.
     */
    public Cursor getAccountDetails(Long AccountID, String UserName)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res =  db.rawQuery( "SELECT * FROM Accounts WHERE AccountID=? AND UserName=?",
                new String[]{String.valueOf(AccountID), String.valueOf(UserName)} );
        return res;
    }

    /**
     * EntryDate is set to the current time, and IsActive is stored as 1 or 0. The result is true
     * unless insert returns -1.
     */
    public boolean insertAccounts(String AccountType, String AccountName, Long OpeningBalance, boolean IsActive, String UserName)
    {
        boolean blnReturn = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues record = new ContentValues();
        String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        record.put("AccountName", AccountName);
        record.put("AccountType", AccountType);
        record.put("OpeningBalance", OpeningBalance);
        record.put("EntryDate", strDate);
        record.put("IsActive", IsActive);
        record.put("UserName", UserName);

        //if row inserted in database, it will return rows number else it will return -1
        long status = db.insert("Accounts", null, record);

        blnReturn = !(status == -1) ? true : false;

        return blnReturn;
    }

    /**
     * Every update also resets EntryDate to now. The id is spliced into the WHERE text as a quoted
     * value, so an unknown id updates nothing and returns false.
     */
    public boolean updateAccounts(Long AccountID, String AccountType, String AccountName, Long OpeningBalance, boolean IsActive, String UserName)
    {
        boolean blnReturn = false;
        ContentValues uparecord = new ContentValues();
        String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        SQLiteDatabase writableDatabase = this.getWritableDatabase();

        uparecord.put("AccountName", AccountName);
        uparecord.put("AccountType", AccountType);
        uparecord.put("OpeningBalance", OpeningBalance);
        uparecord.put("EntryDate", strDate);
        uparecord.put("IsActive", IsActive);
        uparecord.put("UserName", UserName);

        //returns the number of rows updated
        long status = writableDatabase.update("Accounts", uparecord, "AccountID='"+AccountID+"'",null);

        blnReturn = status > 0;

        return blnReturn;
    }

    /**
     * EntryDate comes from the caller unchanged. The monthly reports match it with LIKE
     * 'yyyy-MM%', so it must begin with a four-digit year, a dash and a two-digit month to be
     * counted.
     */
    public boolean insertJournal(long AccountID, String Particulars, Long Amount, boolean IsPosted, String UserName, String EntryDate)
    {
        boolean blnReturn = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues record = new ContentValues();

        record.put("AccountID", AccountID);
        record.put("Particulars", Particulars);
        record.put("Amount", Amount);
        record.put("EntryDate", EntryDate);
        record.put("IsPosted", IsPosted);
        record.put("UserName", UserName);

        //if row inserted in database, it will return rows number else it will return -1
        long status = db.insert("Journal", null, record);

        blnReturn = !(status == -1) ? true : false;

        return blnReturn;
    }


    /**
     * Returns every Budget row for the account, year and user; the caller closes the cursor.
     */
    public Cursor getBudgetDetails(Long AccountID, int YearPeriod, String UserName)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res =  db.rawQuery( "SELECT * FROM Budget WHERE AccountID=? AND YearPeriod=? AND UserName=?",
                new String[]{String.valueOf(AccountID), String.valueOf(YearPeriod), String.valueOf(UserName)} );
        return res;
    }

    /**
     * Column 0 of the first matching row is taken as the id, so this depends on that table's
     * column order. Further matches are ignored.
     */
    public long getBudgetID(Long AccountID, int YearPeriod, String UserName)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        long budget_id;

        Cursor res =  db.rawQuery( "SELECT * FROM Budget WHERE AccountID=? AND YearPeriod=? AND UserName=?",
                new String[]{String.valueOf(AccountID), String.valueOf(YearPeriod), String.valueOf(UserName)} );

        if(res.moveToNext())
        {
            budget_id=res.getLong(0);
        }
        else
        {
            // Set to 0 if no record was found
            budget_id = 0;
        }
        res.close();
        return budget_id;
    }

    /**
     * ColumnName is a month name used twice: as the quoted Budget column to sum and, through
     * getMonthNumber, as the month in the journal date pattern. Only accounts with at least one
     * journal row in that month appear, because Accounts and Journal are inner-joined. Any
     * exception returns null.
     */
    public Cursor getBudgetVarianceByMonth(String AccountType, String YearPeriod, String UserName, String ColumnName)
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor;

            String month = String.valueOf(getMonthNumber(ColumnName));
            // Pads single-digit months to two digits to match the stored date text. Example:
            // "March" gives 3, then "03", and the pattern becomes YearPeriod-03%. A name
            // getMonthNumber does not know gives "00".
            month = (getMonthNumber(ColumnName) < 10) ? "0"+month : month;

            // Variance is actual minus budget for Income accounts and budget minus actual for
            // every other type, so over-budget income and under-budget spending are both positive.
            // Example: Income with budget 500 and actual 650 gives 150; Expense with the same
            // numbers gives -150.
            String query  = "SELECT AccountName, BudgetAmount, Amount, CASE WHEN AccountType='Income' " +
                    "THEN  (X.Amount-X.BudgetAmount) ELSE  (X.BudgetAmount- X.Amount)  END AS Variance " +
                    "FROM(" +
                    "SELECT A.AccountName, A.AccountType, " +
                    "(SELECT ifnull(SUM("+quoteIdentifier(ColumnName)+"),0) FROM Budget WHERE YearPeriod=? AND AccountID=A.AccountID) AS BudgetAmount, " +
                    "SUM(J.Amount) AS Amount FROM Accounts AS A, Journal AS J " +
                    "WHERE A.AccountID=J.AccountID AND J.EntryDate LIKE ? AND A.AccountType=? " +
                    "AND A.UserName=? GROUP BY A.AccountName, A.AccountType" +
                    ") AS X";

            cursor = db.rawQuery(query, new String[]{String.valueOf(YearPeriod),
                    YearPeriod + "-" + month + "%", String.valueOf(AccountType), String.valueOf(UserName)});
            return cursor;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Wraps the name in double quotes and doubles any embedded double quote so it is read as one
     * identifier. Example: March becomes "March", and a"b becomes "a""b". A null name becomes
     * "null".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * Matches exact, case-sensitive English month names; any other string gives 0.
     */
    private int getMonthNumber(String ColumnName){

        switch (ColumnName){
            case "January":
                return 1;
            case "February":
                return 2;
            case "March":
                return 3;
            case "April":
                return 4;
            case "May":
                return 5;
            case "June":
                return 6;
            case "July":
                return 7;
            case "August":
                return 8;
            case "September":
                return 9;
            case "October":
                return 10;
            case "November":
                return 11;
            case "December":
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Returns one 'Budget' row per Budget record for the year, account and user, then one
     * 'Expenses' row with each month's journal sum. Total adds the twelve columns of each row. A
     * NULL month in a Budget row makes that row's Total NULL, because SQL addition with NULL gives
     * NULL. Any exception returns null.
     */
    public Cursor getBudgetVariance(String AccountID, String YearPeriod, String UserName)
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor;
            String query = "" +
                    "SELECT *, " +
                    "(January+February+March+April+May+June+July+August+September+October+November+December) AS Total" +
                    "" +
                    " FROM(" +
                    "" +
                    " SELECT 'Budget' AS Type, " +
                    "B.January, B.February, B.March, B.April, B.May, B.June, B.July, " +
                    " B.August, B.September, B.October, B.November, B.December" +
                    " FROM Budget AS B, Accounts AS A  " +
                    "WHERE A.AccountID=B.AccountID AND B.YearPeriod=? AND " +
                    " B.AccountID=?" +
                    " AND A.UserName=? " +
                    ""+
                    " UNION ALL " +
                    "" +
                    " SELECT 'Expenses' AS Type, " +
                    "" +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) January, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) February, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) March, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) April, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) May, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) June, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) July, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) August, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) September, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) October, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) November, " +
                    " (SELECT ifnull(SUM(Amount),0) FROM Journal WHERE AccountID=A.AccountID AND EntryDate LIKE ?) December" +
                    " FROM Accounts AS A " +
                    " WHERE A.AccountID=? AND A.UserName=?" +
                    "" +
                    ") AS X";

            // Arguments must follow the ? order in the query: year, account and user for the
            // Budget part, twelve month patterns like YearPeriod-01% through YearPeriod-12%, then
            // account and user for the Expenses part. That makes seventeen in all.
            String[] args = new String[]{
                    String.valueOf(YearPeriod), String.valueOf(AccountID), String.valueOf(UserName),
                    YearPeriod + "-01%", YearPeriod + "-02%", YearPeriod + "-03%", YearPeriod + "-04%",
                    YearPeriod + "-05%", YearPeriod + "-06%", YearPeriod + "-07%", YearPeriod + "-08%",
                    YearPeriod + "-09%", YearPeriod + "-10%", YearPeriod + "-11%", YearPeriod + "-12%",
                    String.valueOf(AccountID), String.valueOf(UserName)};

            cursor = db.rawQuery(query, args);
            return cursor;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Total is stored exactly as passed; nothing here checks it against the twelve months.
     * EntryDate is set to now.
     */
    public boolean insertBudget(Long AccountID, int YearPeriod, Long January, Long February, Long March, Long April, Long May, Long June, Long July, Long August, Long September, Long October, Long November, Long December, Long Total, Boolean IsActive, String UserName)
    {
        boolean blnReturn = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues record = new ContentValues();
        String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        record.put("AccountID", AccountID);
        record.put("YearPeriod", YearPeriod);
        record.put("January", January);
        record.put("February", February);
        record.put("March", March);
        record.put("April", April);
        record.put("May", May);
        record.put("June", June);
        record.put("July", July);
        record.put("August", August);
        record.put("September", September);
        record.put("October", October);
        record.put("November", November);
        record.put("December", December);
        record.put("Total", Total);
        record.put("EntryDate", strDate);
        record.put("IsActive", IsActive);
        record.put("UserName", UserName);

        //if row inserted in database, it will return rows number else it will return -1
        long status = db.insert("Budget", null, record);

        blnReturn = !(status == -1) ? true : false;

        return blnReturn;
    }

    /**
     * Rewrites all columns of the row with this BudgetID, resets EntryDate to now, and returns
     * true only if a row changed.
     */
    public boolean updateBudget(Long BudgetID, Long AccountID, int YearPeriod, Long January, Long February, Long March, Long April, Long May, Long June, Long July, Long August, Long September, Long October, Long November, Long December, Long Total, Boolean IsActive, String UserName)
    {
        boolean blnReturn = false;
        ContentValues uparecord = new ContentValues();
        String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        SQLiteDatabase writableDatabase = this.getWritableDatabase();

        uparecord.put("AccountID", AccountID);
        uparecord.put("YearPeriod", YearPeriod);
        uparecord.put("January", January);
        uparecord.put("February", February);
        uparecord.put("March", March);
        uparecord.put("April", April);
        uparecord.put("May", May);
        uparecord.put("June", June);
        uparecord.put("July", July);
        uparecord.put("August", August);
        uparecord.put("September", September);
        uparecord.put("October", October);
        uparecord.put("November", November);
        uparecord.put("December", December);
        uparecord.put("Total", Total);
        uparecord.put("EntryDate", strDate);
        uparecord.put("IsActive", IsActive);
        uparecord.put("UserName", UserName);

        //returns the number of rows updated
        long status = writableDatabase.update("Budget", uparecord, "BudgetID='"+BudgetID+"'",null);

        blnReturn = status > 0;

        return blnReturn;
    }


    /**
     * The aliases, including the bracket-quoted "Account Name", become the cursor's column names.
     * Types are sorted descending and names ascending within each type.
     */
    public Cursor getAccountsList(String UserName)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res =  db.rawQuery( "SELECT AccountID AS Code, AccountType AS Type, AccountName AS [Account Name], " +
                "IsActive AS Active FROM Accounts WHERE UserName=? ORDER BY AccountType DESC, AccountName ASC",
                new String[]{String.valueOf(UserName)} );
        return res;
    }

    /**
     * Gives every account of the type with its budget for one month. The inner ifnull handles a
     * NULL month value and the outer one handles a missing Budget row. Example: an account with no
     * Budget row for the year shows Amount 0.
     */
    public Cursor getBudgetAccountsList(String UserName, String AccountType, int YearPeriod, String MonthPeriod)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res =  db.rawQuery( "SELECT A.AccountID AS Code, A.AccountName AS [Account Name], " +
                "ifnull((SELECT ifnull("+quoteIdentifier(MonthPeriod)+",0) FROM Budget WHERE AccountID=A.AccountID AND YearPeriod=?),0) AS Amount " +
                "FROM Accounts AS A WHERE UserName=? AND A.AccountType=? ORDER BY A.AccountName ASC",
                new String[]{String.valueOf(YearPeriod), String.valueOf(UserName), String.valueOf(AccountType)} );
        return res;
    }

    /**
     * Sets one month of an account's yearly budget, creating the Budget row if needed. It finds
     * the first row for the account and year, writes the month plus metadata to it or inserts a
     * new one, then recomputes Total in SQL. An update that matches nothing still returns true,
     * because only -1 counts as failure.
     */
    public boolean insertBudgetMonthly(Long AccountID, int YearPeriod, String ColumnPeriod, Boolean IsActive, String UserName, String ColumnValue)
    {
        boolean blnReturn = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues record = new ContentValues();
        String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());

        Cursor cursorBudget = db.rawQuery( "SELECT BudgetID, (January+February+March+April+May+June+July+August+September+October+November+December) AS Total FROM Budget WHERE AccountID='"+AccountID+"' AND YearPeriod='"+YearPeriod+"'", null);
        long totalBudget = 0;
        long currentBudgetID = 0;

        //then get the budget record
        if(cursorBudget.getCount() > 0) {
            cursorBudget.moveToFirst();
            // This is the sum before the new month is written, so the Total put below is out of
            // date until the UPDATE after the write corrects it.
            totalBudget = cursorBudget.getLong(1);
            currentBudgetID = cursorBudget.getLong(0);
        }
        cursorBudget.close();

        record.put("AccountID", AccountID);
        record.put("YearPeriod", YearPeriod);
        // ColumnPeriod is used directly as the column name, so it must be one of the twelve month
        // column names.
        record.put(ColumnPeriod, ColumnValue);
        record.put("Total", totalBudget);
        record.put("EntryDate", strDate);
        record.put("IsActive", IsActive);
        record.put("UserName", UserName);

        long status;
        // 0 is the not-found value set above, so a lookup that found no row goes to insert.
        if(currentBudgetID == 0) {

            //if row inserted in database, it will return rows number else it will return -1
            status = db.insert("Budget", null, record);

        }else{

            //update the existing budget record
            status = db.update("Budget", record, "BudgetID='"+currentBudgetID+"'",null);

        }
        // Total is summed again once the month is written.
        db.execSQL("UPDATE Budget SET Total=(January+February+March+April+May+June+July+August+September+October+November+December) WHERE AccountID=? AND YearPeriod=?", new Object[]{AccountID, YearPeriod});
        blnReturn = !(status == -1) ? true : false;

        return blnReturn;
    }

    /**
     * Covers only the current month by the device clock. Journal amounts are summed per account
     * type for one user, with types in descending order.
     */
    public Cursor getSummary(String UserName)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        String monthYear = new SimpleDateFormat("yyyy-MM").format(new java.util.Date());

        cursor = db.rawQuery("SELECT A.AccountType, SUM(J.Amount) FROM Accounts AS A, Journal AS J " +
                "WHERE A.AccountID=J.AccountID AND J.EntryDate LIKE ? AND A.UserName=? " +
                "GROUP BY A.AccountType ORDER BY A.AccountType DESC",
                new String[]{monthYear + "%", String.valueOf(UserName)});
        return cursor;
    }

    /**
     * Gives per-account totals for one account type in the current month, sorted by account name.
     */
    public Cursor getIncomeExpense(String AccountType, String UserName)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor;
        String monthYear = new SimpleDateFormat("yyyy-MM").format(new java.util.Date());

        cursor = db.rawQuery("SELECT A.AccountName, SUM(J.Amount) AS Amount " +
                "FROM Journal AS J, Accounts AS A " +
                "WHERE J.AccountID=A.AccountID AND A.AccountType=? " +
                " AND J.EntryDate LIKE ? AND A.UserName=? "+
                "GROUP BY A.AccountName ORDER BY A.AccountName ASC",
                new String[]{String.valueOf(AccountType), monthYear + "%", String.valueOf(UserName)});
        return cursor;
    }

    /**
     * Unlike the current-month queries, the month prefix comes from the caller. strftime cuts each
     * EntryDate to its date part. The label joins the account name and particulars, for example
     * Salary [bonus]; if Particulars is NULL the whole label is NULL.
     */
    public Cursor getDailyIncomeExpense(String AccountType, String UserName, String MonthYear)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor;

        cursor = db.rawQuery("SELECT strftime('%Y-%m-%d',J.EntryDate) EntryDate, (A.AccountName || ' [' || J.Particulars || ']') AS AccountName, (J.Amount) AS Amount " +
                "FROM Journal AS J, Accounts AS A " +
                "WHERE J.AccountID=A.AccountID AND A.AccountType=? " +
                " AND J.EntryDate LIKE ? AND A.UserName=? "+
                "ORDER BY J.EntryDate ASC, A.AccountName ASC, J.Particulars ASC",
                new String[]{String.valueOf(AccountType), MonthYear + "%", String.valueOf(UserName)});
        return cursor;
    }

    /**
     * Runs the same query as getLedger: one account's journal lines for the month prefix, sorted
     * by particulars. Any exception returns null.
     */
    public Cursor getBudget(String AccountID, String MonthYear, String UserName)
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor;

            cursor = db.rawQuery("SELECT J.Particulars, strftime('%Y-%m-%d',J.EntryDate) EntryDate, J.Amount " +
                    "FROM Journal AS J, Accounts AS A " +
                    "WHERE J.AccountID=A.AccountID AND A.AccountID=?" +
                    " AND J.EntryDate LIKE ? AND A.UserName=? "+
                    "ORDER BY J.Particulars ASC",
                    new String[]{String.valueOf(AccountID), MonthYear + "%", String.valueOf(UserName)});
            return cursor;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Lists one account's journal lines for a month prefix owned by the user, sorted by
     * Particulars text rather than by date. Any exception returns null.
     */
    public Cursor getLedger(String AccountID, String MonthYear, String UserName)
    {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor;

            cursor = db.rawQuery("SELECT J.Particulars, strftime('%Y-%m-%d',J.EntryDate) EntryDate, J.Amount " +
                    "FROM Journal AS J, Accounts AS A " +
                    "WHERE J.AccountID=A.AccountID AND A.AccountID=?" +
                    " AND J.EntryDate LIKE ? AND A.UserName=? "+
                    "ORDER BY J.Particulars ASC",
                    new String[]{String.valueOf(AccountID), MonthYear + "%", String.valueOf(UserName)});
            return cursor;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Finds the row by UserName, so this cannot rename a user. RememberMe is stored as 1 or 0,
     * while RegisterUser stores the text "1".
     */
    public boolean UpdateUser(String FullName, String UserName, String Password, String Sex, String Phone, String DOB, boolean RememberMe){
        boolean blnReturn = false;
        ContentValues uparecord = new ContentValues();
        String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        SQLiteDatabase writableDatabase = this.getWritableDatabase();

        uparecord.put("UserName", UserName);
        // keep the stored password when none was entered
        if(!"".equals(Password)) {
            // Only the empty string keeps the stored password; any other value, null included, is
            // written over it.
            uparecord.put("Password", Password);
        }
        uparecord.put("FullName", FullName);
        uparecord.put("Sex", Sex);
        uparecord.put("Phone", Phone);
        uparecord.put("DateOfBirth", DOB);
        uparecord.put("EntryDate", strDate);
        uparecord.put("LoginDate", strDate);
        uparecord.put("LoginLocation", "0,0");
        uparecord.put("RememberMe", RememberMe);
        uparecord.put("IsActive", "1");

        //returns the number of rows updated
        long status = writableDatabase.update("Users", uparecord, "UserName=?", new String[]{String.valueOf(UserName)});

        blnReturn = status > 0;

        return blnReturn;
    }

    /**
     * Active account types, sorted descending; the caller closes the cursor.
     */
    public Cursor getAccountType(){

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor res = db.rawQuery("SELECT * FROM AccountType WHERE IsActive=1 ORDER BY AccountType DESC", null);
        return res;
    }
    /**
     * Builds each entry by parsing column index 2 as the id and taking column index 0 as the
     * label, so it depends on AccountType's column order. Non-numeric text in column 2 makes
     * Long.valueOf throw.
     */
    public List<SpinnerObject> getAllLabels(){
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

        // Select All Query
        String selectQuery = "SELECT * FROM AccountType WHERE IsActive=1 ORDER BY AccountType ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(Long.valueOf(cursor.getString(2)), cursor.getString(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closes the helper's shared connection; the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        db.close();

        return labels;
    }
    /**
     * Uses column index 0 as the id and column index 1 as the label from SELECT *, so it depends
     * on the column order of Accounts.
     */
    public List<SpinnerObject> getAllAccounts(String AccountType, String UserName){
        List<SpinnerObject> contents = new ArrayList<SpinnerObject>();

        // Select All Query
        String selectQuery ="SELECT * FROM Accounts WHERE IsActive=1 AND AccountType=? AND UserName=? ORDER BY AccountName ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(AccountType), String.valueOf(UserName)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                contents.add(new SpinnerObject(Long.valueOf(cursor.getString(0)), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return contents;
    }

    /**
     * Same query and mapping as getAllAccounts.
     */
    public List<SpinnerObject> getAllBudgetAccounts(String AccountType, String UserName){
        List<SpinnerObject> contents = new ArrayList<SpinnerObject>();

        // Select All Query
        String selectQuery ="SELECT * FROM Accounts WHERE IsActive=1 AND AccountType=? AND UserName=? ORDER BY AccountName ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(AccountType), String.valueOf(UserName)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                contents.add(new SpinnerObject(Long.valueOf(cursor.getString(0)), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return contents;
    }


}
