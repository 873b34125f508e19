/*
 * Lets the user add, list and modify position records in a local database table named positions,
 * using a form above a table of existing rows. onCreate opens a DatabaseHelper held in a static
 * field, wires the form buttons and fills the table through BuildTable. That shared helper is the
 * state every handler reads and writes through. The OK button's caption acts as the mode: "Add"
 * inserts a row, and "Modify" updates the row whose ID is shown in txtPositionID. Each path asks
 * for confirmation in a dialog first. Tapping a row's edit icon calls Confirm, which loads that
 * row into the form and sets the caption to "Modify". A successful save or the Cancel button
 * resets the form and the caption to "Add".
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
import android.view.WindowManager;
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

public class PositionsActivity extends AppCompatActivity {

    /**
     * Static, so a new instance's onCreate replaces the helper that earlier instances also pointed
     * to; all handlers and BuildTable use whichever helper was opened last.
     */
    private static DatabaseHelper db;
    TextView txtPositionID;
    EditText txtPositionName,txtNotes;
    CheckBox chkIsActive;
    Button btnOK, btnCancel;
    TableLayout table_layout;
    /**
     * Captured when the instance is built, so the anonymous listeners can pass the activity to
     * Dialog and Toast.
     */
    Context context=this;
    SessionManager session;
    String UserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positions);

        View content=findViewById(android.R.id.content);
        // The whole content view fades in over 2000 ms, which replaces the duration defined by the
        // platform fade_in animation.
        Animation in=AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.fade_in);
        in.setDuration(2000);
        content.startAnimation(in);
        getWindow().setBackgroundDrawableResource(R.drawable.bg);

        // The database is created and opened before any view work, because BuildTable below reads
        // from it.
        // The helper of an earlier creation is closed before it is replaced.
        if (db != null) db.close();
        db = new DatabaseHelper(this.context);
        try {
            db.createDataBase();
        } catch (IOException ioe) {
            // A failed creation is turned into an Error, so the activity stops here instead of
            // continuing without a database.
            throw new Error("Unable to create database");
        }
        db.openDataBase();

        txtPositionID=(TextView) findViewById(R.id.txtPositionID);
        txtPositionName=(EditText) findViewById(R.id.txtPositionName);
        txtNotes=(EditText) findViewById(R.id.txtNotes);
        chkIsActive=(CheckBox) findViewById(R.id.chkIsActive);
        btnOK=(Button) findViewById(R.id.btnOK);
        btnCancel=(Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returns the form to its add state: the "[Auto]" placeholder in the ID field and
                // the "Add" caption together mean no row is being edited.
                txtPositionID.setText("[Auto]");
                txtPositionName.setText("");
                txtNotes.setText("");
                chkIsActive.setChecked(true);
                chkIsActive.setText("Yes");
                btnOK.setText("Add");
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean cancel = false;
                View focusView = null;
                // The timestamp is taken when OK is pressed, not when the dialog is confirmed, and
                // both branches capture it as a final local.
                final String EntryDate= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // Filled only inside the confirm handlers, after the user agrees, so cancelling
                // the dialog writes nothing.
                final ContentValues cv = new ContentValues();

                // Only the name is required; notes may be left empty.
                if (TextUtils.isEmpty(txtPositionName.getText().toString())) {
                    txtPositionName.setError("Field is Required!");
                    focusView = txtPositionName;
                    cancel = true;
                }

                // focusView is set only in the branch that sets cancel, so requestFocus is never
                // called on null here.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // The caption chooses the action; any caption other than "Add" or "Modify"
                    // falls through the switch and does nothing.
                    switch (btnOK.getText().toString()) {
                        case "Add":
                            final Dialog dialog=new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.confirm_layout);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                            wmlp.windowAnimations = R.style.DialogAnimation;

                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View dialoglayout = inflater.inflate(R.layout.confirm_layout, null);
                            // This replaces the layout set by resource id a few lines above with a
                            // separately inflated copy of the same layout. The dialog's
                            // findViewById calls below find their views in this second copy.
                            dialog.setContentView(dialoglayout);

                            AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
                            // adView is looked up on the activity, not on the dialog, so opening a
                            // confirmation dialog reloads the activity's own banner.
                            AdView mAdView = (AdView)findViewById(R.id.adView);
                            mAdView.loadAd(adRequest);

                            // Not cancelable, so the dialog closes only through its Cancel or
                            // Confirm button.
                            dialog.setCancelable(false);
                            ((TextView)dialog.findViewById(R.id.txtMessage)).setText("Are you Sure to Add New Position?");
                            ((Button)dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            ((Button)dialog.findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v)
                                {
                                    cv.put("PositionName", txtPositionName.getText().toString());
                                    cv.put("Notes", txtNotes.getText().toString());
                                    cv.put("EntryDate", EntryDate);
                                    // Stored from a boolean; BuildTable and Confirm later read
                                    // IsActive back as an int and treat 1 as active.
                                    cv.put("IsActive", chkIsActive.isChecked());
                                    // Every saved row gets the fixed user name "user".
                                    cv.put("UserName", "user");
                                    String message="";
                                    // Execute takes the values, the table name, an operation word
                                    // and a where clause; an insert passes an empty clause. On
                                    // success the form returns to add state and BuildTable runs
                                    // again so the new row shows up.
                                    if (db.Execute(cv, "positions", "Insert", "")) {
                                        txtPositionID.setText("[Auto]");
                                        txtPositionName.setText("");
                                        txtNotes.setText("");
                                        chkIsActive.setChecked(true);
                                        chkIsActive.setText("Yes");
                                        btnOK.setText("Add");
                                        BuildTable();
                                        txtPositionName.setSelected(true);
                                        message="Position Added Successfully...";
                                    } else {
                                        message="Error in Position Add!!!";
                                    }
                                    Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                        case "Modify":
                            final Dialog dialog2=new Dialog(context);
                            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog2.setContentView(R.layout.confirm_layout);
                            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            WindowManager.LayoutParams wmlp2 = dialog2.getWindow().getAttributes();
                            wmlp2.windowAnimations = R.style.DialogAnimation;

                            LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View dialoglayout2 = inflater2.inflate(R.layout.confirm_layout, null);
                            dialog2.setContentView(dialoglayout2);
                            AdRequest adRequest2 = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
                            AdView mAdView2 = (AdView)findViewById(R.id.adView);
                            mAdView2.loadAd(adRequest2);

                            dialog2.setCancelable(false);
                            ((TextView)dialog2.findViewById(R.id.txtMessage)).setText("Are you Sure to Modify this Position Info?");
                            ((Button)dialog2.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog2.dismiss();
                                }
                            });

                            ((Button)dialog2.findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    String message="";
                                    cv.put("PositionName", txtPositionName.getText().toString());
                                    cv.put("Notes", txtNotes.getText().toString());
                                    cv.put("EntryDate", EntryDate);
                                    cv.put("IsActive", chkIsActive.isChecked());
                                    cv.put("UserName", "user");
                                    // The ID is whatever Confirm placed in txtPositionID. For
                                    // example, 12 gives the clause PositionID = '12', so only that
                                    // row is updated.
                                    String id=txtPositionID.getText().toString();
                                    if (db.Execute(cv, "positions", "Update", "PositionID = '" + id + "'")) {
                                        txtPositionID.setText("[Auto]");
                                        txtPositionName.setText("");
                                        txtNotes.setText("");
                                        chkIsActive.setChecked(true);
                                        chkIsActive.setText("Yes");
                                        btnOK.setText("Add");
                                        // Rebuilding after the update makes the table show the
                                        // saved name and active flag.
                                        BuildTable();
                                        txtPositionName.requestFocus();
                                        message="Position Saved Successfully...";
                                    } else {
                                        message="Error in Position Save!!!";
                                    }
                                    Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                                    dialog2.dismiss();
                                }
                            });
                            dialog2.show();
                            break;
                    }
                }


            }
        });

        // Must be assigned before BuildTable runs, because that method clears and refills it.
        table_layout=(TableLayout)findViewById(R.id.tblData);
        BuildTable();

        // Keeps the checkbox label in step with its state; the reset paths and Confirm set both
        // together for the same reason.
        chkIsActive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (chkIsActive.isChecked()){
                    chkIsActive.setText("Yes");
                } else{
                    chkIsActive.setText("No");
                }
            }
        });


        //admob section
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        // Both banner slots are loaded on start; adView is loaded again whenever a confirmation
        // dialog opens.
        AdView mAdView = (AdView)findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        AdRequest adRequest1 = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        AdView mAdView1 = (AdView)findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest1);
    }

    /**
     * Rebuilds the table from scratch: it clears all rows, adds a fixed four-column header, then
     * adds one row per record from getPositionsList. It runs on start and after each successful
     * add or modify, and closes its cursor when done.
     */
    private void BuildTable() {
        Cursor Data = db.getPositionsList();
        table_layout.removeAllViews();

        int Rows = Data.getCount();
        int Cols = Data.getColumnCount();
        // On an empty cursor Rows is 0, so the loop below never reads from it and only the header
        // is drawn.
        Data.moveToFirst();

        String[] Headings = new String[] { "ID", "Position Name","Active", "Edit" };

        TableRow Head_row = new TableRow(this);
        // Fixed at four to match Headings, whatever the cursor's column count.
        for (int Current_Col = 0; Current_Col < 4; Current_Col++) {
            TextView Head_TV = new TextView(this);
            Head_TV.setLayoutParams(new TableRow.LayoutParams( TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.MATCH_PARENT));
            Head_TV.setBackgroundResource(R.drawable.summary_header);
            Head_TV.setGravity(Gravity.CENTER);
            Head_TV.setTextSize(14);
            Head_TV.setTypeface(null, Typeface.BOLD);
            Head_TV.setPadding(8, 5, 5, 5);
            Head_TV.setText(Headings[Current_Col]);
            Head_TV.setHeight(70);

            Head_row.addView(Head_TV);
        }
        table_layout.addView(Head_row);

        // outer for loop
        for (int Current_Row = 0; Current_Row < Rows; Current_Row++) {

            final TableRow Table_row = new TableRow(this);
            Table_row.setClickable(true);
            Table_row.setLayoutParams(new TableRow.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
            // inner for loop
            for (int Current_Col = 0; Current_Col < Cols-1; Current_Col++) {
                TextView Table_TV = new TextView(this);
                Table_TV.setLayoutParams(new TableRow.LayoutParams( TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                Table_TV.setBackgroundResource(R.drawable.summary_cell);
                Table_TV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                Table_TV.setTextSize(12);
                Table_TV.setPadding(8, 5, 5, 5);
                Table_TV.setHeight(70);
                Table_TV.setText(Data.getString(Current_Col));

                Table_row.addView(Table_TV);
            }
            ImageView Active_Flag=new ImageView(this);
            Active_Flag.setLayoutParams(new TableRow.LayoutParams( TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT));
            Active_Flag.setBackgroundResource(R.drawable.summary_cell);
            // Reads column 2 by position; 1 shows the check icon, and any other value, including
            // 0, shows the delete icon.
            if (Data.getInt(2)==1){
                Active_Flag.setImageResource(R.drawable.check32);
            }
            else{
                Active_Flag.setImageResource(R.drawable.delete32);
            }

            Active_Flag.setPadding(8, 5, 5, 5);
            Table_row.addView(Active_Flag);

            ImageView btnEdit= new ImageView(this);
            btnEdit.setLayoutParams(new TableRow.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
            btnEdit.setBackgroundResource(R.drawable.summary_cell);
            btnEdit.setImageResource(R.drawable.edit_icon32);
            // The record ID from column 0 is stored as the view's id, so the click listener can
            // get it back; Confirm receives it as a long.
            btnEdit.setId(Data.getInt(0));
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Confirm((long) v.getId());
                }

            });

            btnEdit.setPadding(5, 5, 5, 5);
            // Added at a fixed 70 by 70 size, matching the 70-pixel height of the other cells.
            Table_row.addView(btnEdit,70,70);


            // Advances the cursor only after the row has been built; the loop count comes from
            // getCount, so it never moves past the last record.
            Data.moveToNext();
            //attach the row to the TableLayout (tbl)
            table_layout.addView(Table_row);
        }
        Data.close();
    }
    /**
     * Asks before loading a position into the form for editing. On confirm it reads the record by
     * ID and copies its fields into the form. It then sets the OK caption to "Modify", so the next
     * OK press updates that row instead of inserting a new one. Cancel leaves the form unchanged.
     */
    public void Confirm(final Long PositionID){
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.confirm_layout, null);
        dialog.setContentView(dialoglayout);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        AdView mAdView = (AdView)findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        dialog.setCancelable(false);
        ((TextView)dialog.findViewById(R.id.txtMessage)).setText("Are you Sure to Edit this Position Name?");
        ((Button)dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button)dialog.findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Cursor Data = db.getPositionsData(PositionID);
                // The edit icon's id came from a listed row, so the cursor is expected to hold
                // that record's data.
                Data.moveToFirst();

                // Columns are looked up by name here, unlike BuildTable, which reads them by
                // position.
                txtPositionID.setText(String.valueOf(Data.getLong(Data.getColumnIndex("PositionID"))));
                txtPositionName.setText(String.valueOf(Data.getString(Data.getColumnIndex("PositionName"))));
                // String.valueOf turns a null Notes value into the text "null".
                txtNotes.setText(String.valueOf(Data.getString(Data.getColumnIndex("Notes"))));
                chkIsActive.setChecked(Data.getInt(Data.getColumnIndex("IsActive")) == 1);
                chkIsActive.setText(Data.getInt(Data.getColumnIndex("IsActive")) == 1?"Yes":"No");
                btnOK.setText("Modify");
                // Closed only after every field has been copied, because the form reads directly
                // from the cursor.
                Data.close();
                Toast.makeText(context,"Position Content Loaded for Modification...", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main,menu);
        // Only when the menu's class is named MenuBuilder, its setOptionalIconsVisible method is
        // looked up by name and called with true. A missing method is ignored, and any other
        // reflection failure is rethrown as an unchecked exception.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException ignored) {
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Each known item id starts a screen or a Helper call and returns true to consume the
        // event; any other id goes to the superclass.
        if (itemId == R.id.action_about_app) {
            startActivity(new Intent(PositionsActivity.this,AboutAppActivity.class));
            return true;
        }
        if (itemId == R.id.action_about) {
            startActivity(new Intent(PositionsActivity.this,AboutActivity.class));
            return true;
        }
        if (itemId == R.id.action_help) {
            startActivity(new Intent(PositionsActivity.this,HelpActivity.class));
            return true;
        }
        if (itemId == R.id.action_rate) {
            Helper.getInstance().RateMe(PositionsActivity.this);
            return true;
        }
        if (itemId == R.id.action_myapps) {
            startActivity(new Intent(PositionsActivity.this,MyOtherAppActivity.class));
            return true;
        }
        if (itemId == R.id.action_friend) {
            Helper.getInstance().SendSMS(PositionsActivity.this,(String)getText(R.string.sms_text));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
