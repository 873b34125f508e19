/*
 * Manages a list of activity records: a form for name, notes and an active flag sits above a table
 * filled from the database, and both use the static DatabaseHelper opened in onCreate. The OK
 * button's own label is the mode switch. While it reads "Add", a confirmed save inserts a row.
 * After an edit icon in the table is confirmed, Confirm loads that row into the form and relabels
 * the button "Modify", so the next save updates that row instead. Every successful save resets the
 * form to add mode and rebuilds the table. The options menu opens the app's other screens or
 * passes rating and SMS sharing to Helper.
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
import android.view.ViewGroup;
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

/**
 * All form, table and dialog wiring happens in onCreate, so the fields below are only usable after
 * it has run.
 */
public class ActivityActivity extends AppCompatActivity {

    /**
     * Kept as a field so the anonymous click listeners can build dialogs and toasts with the
     * activity, where "this" would be the listener itself.
     */
    Context context = this;
    TableLayout table_layout;
    CheckBox chkIsActive;
    TextView txtActivityID;
    EditText txtActivityName,txtNotes;
    Button btnOK,btnCancel;
    String UserName;


    SessionManager session;

    /**
     * Static, so one helper is shared by every instance of this screen; each onCreate replaces it
     * with a freshly opened one.
     */
    private static DatabaseHelper db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, or those lookups would find no views.
        setContentView(R.layout.activity_activity);

        // Initialize Animation.
        View view = findViewById(android.R.id.content);
        // The built-in fade-in is stretched to 2000 ms and played on the whole content view once
        // per creation.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        animation.setDuration(2000);
        view.startAnimation(animation);

        //Initialize Background
        getWindow().setBackgroundDrawableResource(R.drawable.bg);


        // The database must be created or copied before it is opened. An IOException becomes an
        // Error, so the screen never runs without a database.
        // The helper of an earlier creation is closed before it is replaced.
        if (db != null) db.close();
        // Built from the activity context held in the context field.
        db = new DatabaseHelper(context);
        // creating an instance of the class DatabaseHelper
        try {
            // Creating or copying must finish before openDataBase, which expects the file to
            // exist.
            db.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        // From here on db is open; BuildTable and every save depend on that.
        db.openDataBase();

        // Acquiring Reference from Layout.
        txtActivityID = (TextView) findViewById(R.id.txtActivityID);
        txtActivityName = (EditText) findViewById(R.id.txtActivityName);
        txtNotes = (EditText) findViewById(R.id.txtNotes);
        chkIsActive = (CheckBox) findViewById(R.id.chkIsActive);
        btnOK = (Button) findViewById(R.id.btnOK);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        // Reset the form.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Puts the form back into add mode. "[Auto]" stands in for an ID the database
                // assigns on insert. Setting the OK label back to "Add" is what makes the next OK
                // click insert rather than update.
                txtActivityID.setText("[Auto]");
                txtActivityName.setText("");
                txtNotes.setText("");
                chkIsActive.setChecked(true);
                chkIsActive.setText("Yes");
                btnOK.setText("Add");
            }
        });
        //-------Add or Modify Activity Informations------
        btnOK.setOnClickListener(new View.OnClickListener() {
            // Validates the name, then uses the OK label to choose between an insert and an update
            // confirmation; nothing is written until the dialog's confirm button is pressed.
            public void onClick(View view) {
                // Final so the confirm listeners created below can capture it; the timestamp is
                // therefore the moment OK was pressed, not the moment of confirmation.
                final String EntryDate;
                final ContentValues contentValues;

                //----Getting Entry date
                Date d = new Date();
                // Zero-padded 24-hour pattern, so stored values sort in time order as plain text.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                EntryDate = sdf.format(d);
                // One ContentValues per OK click; the confirm listener of this click fills and
                // sends it.
                contentValues = new ContentValues();

                //------Getting of Focus
                boolean cancel = false;
                View focusView = null;
                //------Activity Name is required
                if (TextUtils.isEmpty(txtActivityName.getText().toString())) {
                    txtActivityName.setError("Field is Required!");
                    focusView = txtActivityName;
                    cancel = true;
                }
                // Only the name is checked, so when cancel is true focusView always holds
                // txtActivityName.
                if (cancel) {
                    // There was an error; don't attempt to save and focus the
                    // form field with an error.
                    focusView.requestFocus();
                } else {
                    // The label is set to "Add" by the Cancel button and after each successful
                    // save, and to "Modify" only by Confirm. Any other label matches neither case,
                    // so nothing happens.
                    switch (btnOK.getText().toString()) {
                        case "Add":
                            //A Confirmation Window For Add Activity
                            final Dialog dialog = new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.confirm_layout);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            // This second setContentView installs a freshly inflated
                            // confirm_layout in place of the one set above, so the lookups of
                            // txtMessage, btnCancel and btnConfirm below read from this copy.
                            dialog.setContentView(((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_layout,null));
                            //------- For Ads -----------
                            AdView mAdView = (AdView) findViewById(R.id.adView);
                            AdRequest adRequest = new AdRequest.Builder()
                                    .setRequestAgent("android_studio:ad_template").build();
                            mAdView.loadAd(adRequest);
                            //---------- End Ads --------
                            dialog.setCancelable(false);
                            TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
                            txtMessage.setText("Are you Sure to Add New Activity?");

                            // A local button from the dialog layout; it shadows the activity's
                            // btnCancel field inside this case.
                            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                            // if button is clicked, close the custom dialog
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
                            // if button is clicked, insert the activity and close the custom dialog
                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Inserting Activity Data
                                    String msg;
                                    // Read when confirm is pressed, so edits made while the dialog
                                    // was open are not possible, as the non-cancelable dialog
                                    // covers the form.
                                    contentValues.put("ActivityName", txtActivityName.getText().toString());
                                    contentValues.put("Notes", txtNotes.getText().toString());
                                    contentValues.put("EntryDate", EntryDate);
                                    // Stored as a boolean; BuildTable and Confirm read it back as
                                    // the integer 1 for active.
                                    contentValues.put("IsActive", chkIsActive.isChecked());
                                    contentValues.put("UserName", "user");
                                    // "Insert" with an empty condition string; Execute reports
                                    // success as a boolean, which picks the toast text.
                                    if (db.Execute(contentValues, "activity", "Insert", "") == true) {
                                        txtActivityID.setText("[Auto]");
                                        txtActivityName.setText("");
                                        txtNotes.setText("");
                                        chkIsActive.setChecked(true);
                                        chkIsActive.setText("Yes");
                                        btnOK.setText("Add");
                                        // Redraws the table so the new row shows at once.
                                        BuildTable();
                                        msg = "Activity Added Successfully...";
                                    } else {
                                        msg = "Error in Activity Add!!!";
                                    }
                                    // Shown whether the save worked or not, and the dialog closes
                                    // in both cases.
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;

                        case "Modify":
                            //A Confirmation Window For Edit
                            final Dialog dialogEdit = new Dialog(context);
                            dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogEdit.setContentView(R.layout.confirm_layout);
                            dialogEdit.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialogEdit.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            dialogEdit.setContentView(((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_layout,null));
                            //------- For Ads -----------
                            AdView mAdViewEdit = (AdView) findViewById(R.id.adView);
                            AdRequest adRequestEdit = new AdRequest.Builder()
                                    .setRequestAgent("android_studio:ad_template").build();
                            mAdViewEdit.loadAd(adRequestEdit);
                            //---------- End Ads --------
                            dialogEdit.setCancelable(false);
                            TextView txtMessageEdit = (TextView) dialogEdit.findViewById(R.id.txtMessage);
                            // Shown as the confirmation text for an update.
                            txtMessageEdit.setText("Are you Sure to Modify this Activity Info?");

                            Button btnCancelEdit = (Button) dialogEdit.findViewById(R.id.btnCancel);
                            // if button is clicked, close the custom dialog
                            btnCancelEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogEdit.dismiss();
                                }
                            });

                            Button btnConfirmEdit = (Button) dialogEdit.findViewById(R.id.btnConfirm);
                            // if button is clicked, save the activity and close the custom dialog
                            btnConfirmEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //-------Editing Activity Data---------
                                    String msg;
                                    contentValues.put("ActivityName", txtActivityName.getText().toString());
                                    contentValues.put("Notes", txtNotes.getText().toString());
                                    contentValues.put("EntryDate", EntryDate);
                                    contentValues.put("IsActive", chkIsActive.isChecked());
                                    contentValues.put("UserName", "user");
                                    // The ID in the label was written by Confirm from the selected
                                    // row, so it names the row loaded into the form.
                                    String ID = txtActivityID.getText().toString();
                                    // "Update" limited to the row whose ActivityID equals the
                                    // loaded ID; for an ID of 5 the condition is ActivityID = '5'.
                                    if (db.Execute(contentValues, "activity", "Update", "ActivityID = '" + ID + "'") == true) {
                                        txtActivityID.setText("[Auto]");
                                        txtActivityName.setText("");
                                        txtNotes.setText("");
                                        chkIsActive.setChecked(true);
                                        chkIsActive.setText("Yes");
                                        btnOK.setText("Add");
                                        // Rebuilt so the changed name and flag show in the table.
                                        BuildTable();
                                        msg = "Activity Saved Successfully...";
                                    } else {
                                        msg = "Error in Activity Save!!!";
                                    }
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    dialogEdit.dismiss();

                                }
                            }); //-----End Save Activity
                            dialogEdit.show();

                    }
                }
            }
        });

        // Assigned before BuildTable, which clears and fills this layout.
        table_layout = (TableLayout) findViewById(R.id.tblData);
        BuildTable();

        // Text on IsActive
        chkIsActive.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Keeps the label in step with the check state on each user tap; code that
                        // calls setChecked sets the label itself.
                        if (chkIsActive.isChecked()) {
                            chkIsActive.setText("Yes");
                        } else {
                            chkIsActive.setText("No");
                        }
                    }
                });
        //------- For Ads -----------
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        // For Ads 1
        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView1.loadAd(adRequest1);
        //---------- End Ads --------

    }
    //------------- Menu Items for Menu Access ----------------

    //For 3 Dots Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        //Optional Icon in Menu
        if (menu.getClass().getSimpleName().equals("MenuBuilder")){
            try{
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            }
            catch(NoSuchMethodException e){
            }

            catch(Exception e){
                throw new RuntimeException(e);
            }

        }

        // The return value of the superclass decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }
    //Menu Item Click Event
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimpleIfStatement
        if (id == R.id.action_about_app) {
            Intent i = new Intent(ActivityActivity.this, AboutAppActivity.class);
            startActivity(i);
            return true;
        } else if(id == R.id.action_about){
            Intent i = new Intent(ActivityActivity.this, AboutActivity.class);
            startActivity(i);
            return true;}
        else if(id == R.id.action_help){
            Intent i = new Intent(ActivityActivity.this, HelpActivity.class);
            startActivity(i);
            return true;}
        else if(id == R.id.action_rate){
            // Rating is done by the shared Helper instance with this activity passed in.
            Helper.getInstance().RateMe(ActivityActivity.this);
            return true;}
        else if(id == R.id.action_myapps){
            Intent i = new Intent(ActivityActivity.this, MyOtherAppActivity.class);
            startActivity(i);
            return true;}
        else if (id == R.id.action_friend) {
            // getText returns a CharSequence, cast here to String for SendSMS.
            String message = (String) ActivityActivity.this.getText(R.string.sms_text);
            Helper.getInstance().SendSMS(ActivityActivity.this, message);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    // -------------------------------------------------------------------

    //---------------------- Build Table for List of Activities -----

    private void BuildTable(){
        //Getting result
        Cursor cur=db.getActivityList();

        //Initializing Table
        table_layout.removeAllViews();

        // Read before the loop so the row count and the number of text cells are fixed for this
        // pass.
        int numrows = cur.getCount();
        int numcols = cur.getColumnCount();
        // On an empty cursor the row loop runs zero times, so no cell is read from it.
        cur.moveToFirst();

        // Create First Row
        String[] headers = new String[] { "ID", "Activity Name", "Active", "Edit" };
        // Headers are fixed at four; they line up with data rows when the cursor has three
        // columns: two text cells for columns 0 and 1, then the flag image from column 2, then the
        // edit icon.
        TableRow tr_head = new TableRow(this);

        for (int j=0;j<4;j++){
            TextView label_field = new TextView(this);
            label_field.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            label_field.setBackgroundResource(R.drawable.summary_header);
            label_field.setGravity(Gravity.CENTER);
            label_field.setTextSize(14);
            label_field.setTypeface(null, Typeface.BOLD);
            label_field.setPadding(8, 5, 5, 5);
            label_field.setText(headers[j]);
            // Same 70 px height as the data cells, so header and rows align.
            label_field.setHeight(70);
            tr_head.addView(label_field);
        }table_layout.addView(tr_head);

        //Rows of the table
        for(int i = 0; i < numrows; i++){
            TableRow tr = new TableRow(this);
            // Clickable, though the actions are bound to the edit icon below.
            tr.setClickable(true);
            tr.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //Text cells of the row
            for(int j= 0 ; j < numcols-1 ; j++) { // Hide the last column
                TextView label = new TextView(this);
                label.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setBackgroundResource(R.drawable.summary_cell);
                label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                label.setTextSize(12);
                label.setPadding(8, 5, 5, 5);
                label.setHeight(70);
                // Each column value is shown as text at the cursor's current row.
                label.setText(cur.getString(j));
                tr.addView(label);
            } //Textview/ActiveFlag
            ImageView imgFlag = new ImageView(this);
            imgFlag.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgFlag.setBackgroundResource(R.drawable.summary_cell);
            // Column 2 is the active flag: 1 shows the check icon, any other value the delete
            // icon.
            if (cur.getInt(2) == 1) {
                imgFlag.setImageResource(R.drawable.check32);
            } else {
                imgFlag.setImageResource(R.drawable.delete32);
            }
            imgFlag.setPadding(8, 5, 5, 5);
            tr.addView(imgFlag);

            //Edit Button to Load the data
            ImageView imgEdit = new ImageView(this);
            imgEdit.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgEdit.setBackgroundResource(R.drawable.summary_cell);
            imgEdit.setImageResource(R.drawable.edit_icon32);
            // The row's ID from column 0 is stored as the view id, so the listener can recover it
            // from the view without keeping the cursor.
            imgEdit.setId(cur.getInt(0));
            imgEdit.setOnClickListener(new View.OnClickListener() {
                // Widens the stored int ID to a long for Confirm.
                public void onClick(View view) {
                    // A Confirmation Window
                    Confirm((long) view.getId());

                }
            });

            imgEdit.setPadding(5, 5, 5, 5);
            // Added at a fixed 70 by 70 size, matching the cell height.
            tr.addView(imgEdit,70,70);
            // Moved only after every cell of the current row has been read.
            cur.moveToNext();
            table_layout.addView(tr);
        }//-----End Row--------
        // Closed once all rows are built; the table keeps only copies of the text.
        cur.close();
    }// ------End Build Table-----

    // Confirmation Dilog for Edit Activity
    public void Confirm(final Long ActivityID) {
        // Asks before loading the row into the form; no data is changed here.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // As in onCreate, this inflated copy of confirm_layout replaces the one set above, and the
        // buttons are looked up in it.
        dialog.setContentView(((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_layout,null));
        //------- For Ads -----------
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
        //---------- End Ads --------
        dialog.setCancelable(false);
        TextView txtMessage=(TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText("Are you Sure to Edit this Activity Name?");

        Button btnCancel=(Button) dialog.findViewById(R.id.btnCancel);
        // if button is clicked, close the custom dialog
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnConfirm=(Button) dialog.findViewById(R.id.btnConfirm);
        // if button is clicked, load the activity into the form and close the custom dialog
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            // Loads the chosen row into the form and turns the form into update mode.
            @Override
            public void onClick(View v) {
                //Getting Activities Cursor
                Cursor cur=db.getActivityData(ActivityID);
                // The ID came from a row just listed, so the first row of this cursor is taken as
                // that record.
                cur.moveToFirst();
                // Columns are read by name, so their order in the query result does not matter
                // here.
                txtActivityID.setText(String.valueOf(cur.getLong(cur.getColumnIndex("ActivityID"))));
                txtActivityName.setText(String.valueOf(cur.getString(cur.getColumnIndex("ActivityName"))));
                txtNotes.setText(String.valueOf(cur.getString(cur.getColumnIndex("Notes"))));
                // 1 means active, as in BuildTable; any other value unchecks the box.
                boolean IsActive = cur.getInt(cur.getColumnIndex("IsActive")) == 1;
                chkIsActive.setChecked(IsActive);
                if (IsActive) {
                    chkIsActive.setText("Yes");
                } else {
                    chkIsActive.setText("No");
                }
                //Change Button Text
                btnOK.setText("Modify");
                // Closed only after every field has been copied into the form.
                cur.close();
                Toast.makeText(context, "Activity Content Loaded for Modification...",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        // Shown after both buttons have their listeners.
        dialog.show();

    } // --- end Confirm Activity Edit---


}
