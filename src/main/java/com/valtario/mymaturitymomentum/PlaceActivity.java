/*
 * Keeps a list of places in a local database through DatabaseHelper, with an entry form for name,
 * notes and an active flag above a table of stored places. onCreate opens the database, wires up
 * the form and fills the table through BuildTable. The OK button's label holds the form's mode.
 * "Add" inserts a new row, and "Modify" updates the row whose ID is shown in txtPlaceID; both ask
 * for confirmation in a dialog first. A row's edit icon calls Confirm, which loads that place into
 * the form and switches the label to "Modify". A successful save resets the form to "Add" and
 * rebuilds the table.
 */
package com.valtario.mymaturitymomentum;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PlaceActivity extends AppCompatActivity
{
    /**
     * Kept because, inside the anonymous listeners below, this is the listener, so dialogs and
     * toasts use this field to reach the activity.
     */
    Context context =this;
    /**
     * Shows "[Auto]" while a new place is being entered, or the numeric ID of the place being
     * edited; the Modify branch builds its update condition from this text.
     */
    TextView txtPlaceID;
    EditText txtPlaceName, txtNotes;
    CheckBox chkIsActive;
    Button btnOK, btnCancel;
    String UserName;
    TableLayout table_layout;
    private static DatabaseHelper db;
    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place);
        // Fades the whole content view in over 2000 ms when the screen opens.
        final View view = findViewById(android.R.id.content);
        final Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        fadeIn.setDuration(2000);

        view.startAnimation(fadeIn);


        getWindow().setBackgroundDrawableResource(R.drawable.bg);

        // The helper is kept in a static field and replaced on every onCreate, so BuildTable and
        // Confirm use the instance from the latest creation.
        // The helper of an earlier creation is closed before it is replaced.
        if (db != null) db.close();
        db = new DatabaseHelper(context);
        try
        {
            // A failed creation turns the IOException into an Error, which ends the activity, so
            // nothing below runs without a database.
            db.createDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");
        }
        // Must come after createDataBase and before the BuildTable call further down, because that
        // call queries the place list right away.
        db.openDataBase();

        txtPlaceID=(TextView) findViewById(R.id.txtPlaceID);
        txtPlaceName=(EditText) findViewById(R.id.txtPlaceName);
        txtNotes=(EditText) findViewById(R.id.txtNotes);
        chkIsActive=(CheckBox) findViewById(R.id.chkIsActive);
        btnOK=(Button)findViewById(R.id.btnOK);
        btnCancel=(Button)findViewById(R.id.btnCancel);
        // Puts the form back into new-entry mode without touching the database; it is the same
        // reset that a successful save performs.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtPlaceID.setText("[Auto]");
                txtPlaceName.setText("");
                txtNotes.setText("");
                chkIsActive.setChecked(true);chkIsActive.setText("Yes");
                // Setting the label back to "Add" is what switches the OK button from update to
                // insert.
                btnOK.setText("Add");
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //---current date---
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The timestamp is taken when OK is clicked, not when the dialog is confirmed, and
                // is stored as text in the pattern above.
                final String EntryDate = sdf.format(new Date());
                // Declared final so the confirm listeners created below can fill it once the user
                // agrees.
                final ContentValues cv = new ContentValues();


                boolean cancel = false;
                View focusView = null;

                // Only the place name is required; notes may be left empty, and the checkbox
                // always has a value.
                if (TextUtils.isEmpty(txtPlaceName.getText().toString())) {
                    txtPlaceName.setError("Field is Required!");focusView = txtPlaceName;cancel = true;
                }
                if (cancel) {
                    focusView.requestFocus();
                }
                else
                {
                    // The switch compares the label text exactly, so the strings "Add" and
                    // "Modify" set elsewhere in this class must match these cases; any other label
                    // makes the click do nothing.
                    switch(btnOK.getText().toString())
                    {
                        case "Add":
                            final Dialog confirm=new Dialog(context);
                            confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // The inflated layout set a few lines down replaces this content view,
                            // so the findViewById calls below look inside that layout.
                            confirm.setContentView(R.layout.confirm_layout);
                            confirm.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            //set dialog animation
                            confirm.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            LayoutInflater inflater = (LayoutInflater) PlaceActivity.this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                            View layout = inflater.inflate(R.layout.confirm_layout, null);
                            confirm.setContentView(layout);
                            // Each time the dialog opens, a new request is sent for the activity's
                            // own banner, not for anything inside the dialog.
                            AdView adView = (AdView) PlaceActivity.this.findViewById(R.id.adView);

                            AdRequest adRequest = new AdRequest.Builder()
                                    .setRequestAgent("android_studio:ad_template").build();
                            adView.loadAd(adRequest);
                            // Back presses and outside touches do not close the dialog; only its
                            // two buttons dismiss it.
                            confirm.setCancelable(false);
                            TextView Text= (TextView)confirm.findViewById(R.id.txtMessage);
                            Text.setText("Are you Sure to Add New Place?");
                            Button btnCancel = (Button)confirm.findViewById(R.id.btnCancel);

                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    confirm.dismiss();
                                }
                            });

                            Button btnConfirm = (Button)confirm.findViewById(R.id.btnConfirm);

                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    // The row's values are read from the form when the user
                                    // confirms; the user name is always the fixed text "user".
                                    cv.put("PlaceName",txtPlaceName.getText().toString());
                                    cv.put("Notes",txtNotes.getText().toString());
                                    cv.put("EntryDate",EntryDate);
                                    cv.put("IsActive",chkIsActive.isChecked());
                                    cv.put("UserName","user");
                                    // An empty condition goes with "Insert"; the helper's boolean
                                    // result decides which message is shown.
                                    boolean result =db.Execute(cv,"place", "Insert", "");

                                    String message = "Error in Place Add!!!";
                                    // Only on success is the form cleared and the table rebuilt,
                                    // so the new row appears. On failure the entered values stay
                                    // in place for another try.
                                    if (result) {
                                        message = "Place Added Successfully...";
                                        txtPlaceID.setText("[Auto]");

                                        txtPlaceName.setText("");
                                        txtNotes.setText("");

                                        chkIsActive.setChecked(true);
                                        chkIsActive.setText("Yes");
                                        btnOK.setText("Add");
                                        BuildTable();
                                        txtPlaceName.setSelected(true);
                                    }
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    // The dialog closes in both cases, after the toast has been
                                    // queued.
                                    confirm.dismiss();


                                }
                            });
                            confirm.show();


                            break;

                        case "Modify":

                            // Built the same way as the Add dialog; only the message and the
                            // database call differ.
                            final Dialog place_modify=new Dialog(context);
                            place_modify.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            place_modify.setContentView(R.layout.confirm_layout);
                            place_modify.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            //set dialog animation
                            place_modify.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            LayoutInflater inflatermodify = (LayoutInflater) PlaceActivity.this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                            View layoutmodify = inflatermodify.inflate(R.layout.confirm_layout, null);
                            place_modify.setContentView(layoutmodify);
                            AdView adViewmodify = (AdView) PlaceActivity.this.findViewById(R.id.adView);

                            AdRequest adRequestmodify = new AdRequest.Builder()
                                    .setRequestAgent("android_studio:ad_template").build();
                            adViewmodify.loadAd(adRequestmodify);
                            place_modify.setCancelable(false);
                            TextView Textmodify= (TextView)place_modify.findViewById(R.id.txtMessage);
                            Textmodify.setText("Are you Sure to Modify this Place Info?");
                            Button btnCancelmodify = (Button)place_modify.findViewById(R.id.btnCancel);

                            btnCancelmodify.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    place_modify.dismiss();
                                }
                            });

                            Button btnConfirmModify = (Button)place_modify.findViewById(R.id.btnConfirm);

                            btnConfirmModify.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    cv.put("PlaceName", txtPlaceName.getText().toString());
                                    cv.put("Notes", txtNotes.getText().toString());
                                    cv.put("EntryDate", EntryDate);
                                    cv.put("IsActive", chkIsActive.isChecked());
                                    cv.put("UserName", "user");
                                    // The condition quotes the ID text shown in the form, so a
                                    // place with ID 7 gives PlaceID = '7'. That text is a number
                                    // here only because Confirm loaded it.
                                    String update="PlaceID = '"+txtPlaceID.getText().toString()+"'";

                                    // Execute reuses the same ContentValues as an insert would, so
                                    // every editable column, including EntryDate, is overwritten
                                    // with the current form values.
                                    boolean result = db.Execute(cv, "place", "Update", update);

                                    String message ="Error in Place Save!!!";
                                    if (result)
                                    {
                                        message = "Place Saved Successfully...";
                                        txtPlaceID.setText("[Auto]");

                                        txtPlaceName.setText("");
                                        txtNotes.setText("");

                                        chkIsActive.setChecked(true);
                                        chkIsActive.setText("Yes");
                                        // Returning the label to "Add" ends edit mode, so the next
                                        // OK click inserts instead of updating.
                                        btnOK.setText("Add");
                                        BuildTable();
                                        txtPlaceName.requestFocus();
                                    }
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    place_modify.dismiss();




                                }
                            });
                            place_modify.show();



                            break;
                    }
                }
            }
        });
        // The table must be assigned before this first BuildTable call; the confirm handlers call
        // BuildTable again later through the same field.
        table_layout=(TableLayout) findViewById(R.id.tblData);
        BuildTable();

        // Keeps the checkbox caption in step with its state, the same way Confirm and the resets
        // set it.
        chkIsActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                if(chkIsActive.isChecked()){chkIsActive.setText("Yes");}
                else{chkIsActive.setText("No");}
            }
        });

        // Both banners are loaded once when the screen is created; the dialogs send new requests
        // to the first one.
        AdView adView = (AdView) this.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);


        AdView adView1 = (AdView) this.findViewById(R.id.adView1);

        AdRequest adRequest1 = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView1.loadAd(adRequest1);


    }

    /**
     * Rebuilds the table from db.getPlaceList(): it clears all rows, adds a four-title header,
     * then one row per cursor record. Each record shows its first cols-1 columns as text, then an
     * icon for the active flag, then an edit icon. With a three-column cursor this gives ID and
     * name as text cells plus the two icons, which lines up with the four header titles.
     */
    private void BuildTable()
    {
        Cursor cr = db.getPlaceList();

        // Clearing first lets the method be called again after each save without duplicating rows.
        table_layout.removeAllViews();
        final int rows = cr.getCount();
        final int cols = cr.getColumnCount();
        // The cursor is placed on the first record here and moved forward at the end of each loop
        // pass, so every pass reads the current record.
        cr.moveToFirst();
        String header[] = {"ID", "Place Name", "Active","Edit"};

        //build header row
        TableRow row = new TableRow(this);
        for (int i = 0; i < 4; ++i) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            tv.setBackgroundResource(R.drawable.summary_header);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setPadding(8, 5, 5, 5);
            tv.setText(header[i]);
            tv.setHeight(70);
            row.addView(tv);
        }
        table_layout.addView(row);
        //data row

        for (int rowNum = 0; rowNum < rows; rowNum++)
        {

            row = new TableRow(this);
            row.setClickable(true);

            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
            // The last column is not shown as text, because the active flag is drawn as an icon
            // below.
            for (int cn = 0; cn < cols - 1; cn++) { // create a column view

                TextView tv = new TextView(this);
                tv.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                tv.setBackgroundResource(R.drawable.summary_cell);
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                tv.setTextSize(12);
                tv.setPadding(8, 5, 5, 5);
                tv.setHeight(70);
                tv.setText(cr.getString(cn));

                row.addView(tv);


            }

            //status
            ImageView img = new ImageView(this);
            img.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
            img.setBackgroundResource(R.drawable.summary_cell);

            // Column 2 is read as the active flag: 1 shows the check icon, and any other value
            // shows the delete icon.
            int status=cr.getInt(2);

            if(status==1)
            {
                img.setImageResource(R.drawable.check32);
            }
            else {
                img.setImageResource(R.drawable.delete32);
            }
            img.setPadding(8, 5, 5, 5);
            row.addView(img);

            //edit icon

            ImageView edit = new ImageView(this);
            edit.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
            edit.setBackgroundResource(R.drawable.summary_cell);
            edit.setImageResource(R.drawable.edit_icon32);
            // The place ID from column 0 becomes the view's id, so the single click handler can
            // recover it from v.getId(). For example, place 12 gives view id 12 and then
            // Confirm(12L).
            edit.setId(cr.getInt(0));

            edit .setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Confirm((long) v.getId());

                }
            });
            edit .setPadding(5, 5, 5, 5);
            // The width and height passed here replace the layout params set above, making the
            // icon cell 70 by 70.
            row.addView(edit ,70, 70);

            cr.moveToNext();
            table_layout.addView(row);

        }
        // Closed only after every row has been built, because the loop reads the cursor directly.
        cr.close();
    }

    /**
     * Asks the user whether to edit the given place. On confirmation it fetches the record through
     * db.getPlaceData and copies its ID, name, notes and active flag into the form. It then sets
     * the OK label to "Modify", so the next OK click updates that record. Cancelling leaves the
     * form as it was.
     */
    public void Confirm(final Long PlaceID)
    {
        final Dialog confirm=new Dialog(context);
        confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm.setContentView(R.layout.confirm_layout);
        confirm.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //set dialog animation
        confirm.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View layout = inflater.inflate(R.layout.confirm_layout, null);
        confirm.setContentView(layout);
        AdView adView = (AdView) this.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        confirm.setCancelable(false);
        TextView Text= (TextView)confirm.findViewById(R.id.txtMessage);
        Text.setText("Are you Sure to Edit this Place Name?");
        Button btnCancel = (Button)confirm.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirm.dismiss();
            }
        });

        Button btnConfirm = (Button)confirm.findViewById(R.id.btnConfirm);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only the first record of the cursor is read; columns are looked up by name, so
                // their order in the query does not matter here.
                Cursor cr = db.getPlaceData(PlaceID);
                cr.moveToFirst();
                // The numeric ID written here replaces "[Auto]" and is the value that the Modify
                // branch's update condition quotes.
                txtPlaceID.setText(String.valueOf(cr.getLong(cr.getColumnIndex("PlaceID"))));
                txtPlaceName.setText(String.valueOf(cr.getString(cr.getColumnIndex("PlaceName"))));
                txtNotes.setText(String.valueOf(cr.getString(cr.getColumnIndex("Notes"))));
                // The checkbox state and its Yes/No caption are both derived from IsActive equal
                // to 1.
                chkIsActive.setChecked(cr.getInt(cr.getColumnIndex("IsActive"))==1);
                chkIsActive.setText(cr.getInt(cr.getColumnIndex("IsActive"))==1 ? "Yes" : "No");
                btnOK.setText("Modify");

                cr.close();
                Toast.makeText(context, "Place Content Loaded for Modification...", Toast.LENGTH_SHORT).show();
                confirm.dismiss();
            }
        });
        confirm.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The check uses the menu's class name, and the if statement's body is the whole try
        // statement that follows.
        if (menu.getClass().getSimpleName().equals("MenuBuilder"))
            // make icons visible in the overflow
            try {
                // Reflection calls the menu's setOptionalIconsVisible(true) so that icons also
                // show in the overflow list.
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, true);
            }
            catch (NoSuchMethodException e) {
            }
            catch (Exception e) {
                // A missing method is ignored, so the menu simply works without overflow icons;
                // any other reflection failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to mark the selection as consumed; all other ids fall
        // through to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_about_app) {
            startActivity(new Intent(this,AboutAppActivity.class));
            return true;
        }
        if (id == R.id.action_about) {

            startActivity(new Intent(this,AboutActivity.class));
            return true;
        }
        if (id == R.id.action_help) {
            startActivity(new Intent(this,HelpActivity.class));

            return true;
        }
        if (id == R.id.action_rate) {
            // Rating and sharing are delegated to the Helper singleton; sharing passes the text
            // from the sms_text string resource.
            Helper.getInstance().RateMe(this);
            return true;
        }
        if (id == R.id.action_myapps) {
            startActivity(new Intent(this,MyOtherAppActivity.class));
            return true;
        }
        if (id == R.id.action_friend) {
            Helper.getInstance().SendSMS(this,(String) this.getText(R.string.sms_text));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
