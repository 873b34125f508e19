/*
 * Lets the user add and edit partner records stored in a local database, which are listed in a
 * table under an entry form. onCreate opens the shared DatabaseHelper, wires up the form buttons
 * and fills the table through BuildTable. The OK button's label sets the mode: "Add" inserts a new
 * row, and "Modify" updates the row whose ID is shown in txtPartnerID. Both modes go through a
 * confirmation dialog and, on success, reset the form to Add mode and rebuild the table. Each
 * row's edit icon calls Confirm, which, once confirmed, loads that partner into the form and
 * switches the button to "Modify".
 */
package com.valtario.mymaturitymomentum;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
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

public class PartnerActivity extends AppCompatActivity {

    Context  context = this;
    /**
     * Shows "[Auto]" for a new partner or the ID of the partner loaded by Confirm; the Modify
     * branch reads this text back to build the update's where clause.
     */
    TextView txtPartnerID;
    EditText txtPartnerName, txtNotes;
    CheckBox chkIsActive;
    /**
     * btnOK's text, "Add" or "Modify", is the only record of the form's mode; the OK handler
     * switches on it, so a label matching neither case makes OK do nothing after validation.
     */
    Button btnOK,btnCancel;
    private static DatabaseHelper db;
    TableLayout table_layout;
    String UserName;
    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);

        View v = findViewById(android.R.id.content);
        Animation fade_in = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        // The whole content view fades in over 2000 ms, two seconds.
        fade_in.setDuration(2000);
        v.startAnimation(fade_in);

        getWindow().setBackgroundDrawableResource(R.drawable.bg);

        Helper.getInstance();

        // The helper is static, so each new instance of this activity replaces the one shared by
        // all instances.
        // The helper of an earlier creation is closed before it is replaced.
        if (db != null) db.close();
        db = new DatabaseHelper(context);

        try {
            // createDataBase runs before openDataBase; its IOException is rethrown as an Error, so
            // onCreate does not go on without a database.
            db.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            db.openDataBase();
        }catch(SQLException sqle){
            throw sqle;
        }

        txtPartnerID = findViewById(R.id.txtPartnerID);
        txtPartnerName = findViewById(R.id.txtPartnerName);
        txtNotes = findViewById(R.id.txtNotes);
        chkIsActive = findViewById(R.id.chkIsActive);
        btnOK = findViewById(R.id.btnOK);
        btnCancel = findViewById(R.id.btnCancel);
        // Cancel closes nothing: it puts the form back into the same initial Add state left after
        // a successful save, dropping any partner loaded for modification.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v) {
                txtPartnerID.setText("[Auto]");
                txtPartnerName.setText("");
                txtNotes.setText("");
                chkIsActive.setChecked(true);
                chkIsActive.setText("Yes");
                btnOK.setText("Add");
            }
        });


        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v) {
                // The timestamp is taken when OK is pressed, not when the dialog is confirmed, and
                // is stored as EntryDate in both modes as local year-month-day
                // hours:minutes:seconds text.
                final String EntryDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // A fresh ContentValues is made on each OK press; it is final so the confirm
                // handlers below can capture and fill it.
                final ContentValues contentValues = new ContentValues();

                boolean cancel = false;
                View focusView = null;

                // Only the partner name is required, and notes may be empty; an empty name sets an
                // error on the field, focuses it and skips the dialog entirely.
                if (TextUtils.isEmpty(txtPartnerName.getText().toString())) {
                    txtPartnerName.setError("Field is Required!");
                    focusView = txtPartnerName;
                    cancel = true;
                }

                if (cancel) {
                    focusView.requestFocus();
                } else {

                    // The button label picks the action; both cases build the same confirmation
                    // dialog and differ only in message, Execute action and where clause.
                    switch (btnOK.getText().toString()) {
                        case "Add":
                            final Dialog dialog = new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.confirm_layout);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                            // This second setContentView replaces the first, so txtMessage,
                            // btnCancel and btnConfirm below are looked up in this freshly
                            // inflated layout.
                            dialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_layout, null));

                            // The adView banner is found on the activity, not on the dialog, so it
                            // reloads each time this dialog is opened.
                            AdView mAdView = (AdView) findViewById(R.id.adView);
                            AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
                            mAdView.loadAd(adRequest);

                            // Being non-cancelable, the dialog ignores back presses and outside
                            // taps and closes only through its two buttons.
                            dialog.setCancelable(false);
                            TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
                            txtMessage.setText("Are you Sure to Add New Partner?");
                            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The form values are read only when Confirm is pressed;
                                    // UserName is always the literal "user".
                                    contentValues.put("PartnerName",txtPartnerName.getText().toString());
                                    contentValues.put("Notes",txtNotes.getText().toString());
                                    contentValues.put("EntryDate", EntryDate);
                                    // IsActive is put as a boolean; BuildTable and Confirm later
                                    // read it back as an integer and treat 1 as active.
                                    contentValues.put("IsActive",chkIsActive.isChecked());
                                    contentValues.put("UserName","user");

                                    String msg;
                                    // Insert passes an empty where string; the boolean result
                                    // chooses the toast, and on failure the form keeps its
                                    // contents so the user can try again.
                                    if (db.Execute(contentValues,"partner","Insert","") ) {

                                        txtPartnerID.setText("[Auto]");
                                        txtPartnerName.setText("");
                                        txtNotes.setText("");
                                        chkIsActive.setChecked(true);
                                        chkIsActive.setText("Yes");
                                        btnOK.setText("Add");
                                        // Rebuilding the table makes the new partner appear at
                                        // once.
                                        BuildTable();

                                        txtPartnerName.setSelected(true);
                                        msg = "Partner Added Successfully...";
                                    }
                                    else{
                                        msg = "Error in Partner Add!!!";
                                    }
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    // The dialog is dismissed whether or not the insert succeeded.
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                            break;

                        case "Modify":
                            final Dialog dialogEdit = new Dialog(context);
                            dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogEdit.setContentView(R.layout.confirm_layout);
                            dialogEdit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogEdit.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                            dialogEdit.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_layout, null));

                            AdView mAdViewEdit = (AdView) findViewById(R.id.adView);
                            AdRequest adRequestEdit = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
                            mAdViewEdit.loadAd(adRequestEdit);

                            dialogEdit.setCancelable(false);
                            TextView txtMessageEdit = (TextView) dialogEdit.findViewById(R.id.txtMessage);
                            txtMessageEdit.setText("Are you Sure to Modify this Partner Info?");
                            Button btnCancelEdit = (Button) dialogEdit.findViewById(R.id.btnCancel);
                            btnCancelEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogEdit.dismiss();
                                }
                            });

                            Button btnConfirmEdit = (Button) dialogEdit.findViewById(R.id.btnConfirm);
                            btnConfirmEdit.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    contentValues.put("PartnerName",txtPartnerName.getText().toString());
                                    contentValues.put("Notes",txtNotes.getText().toString());
                                    contentValues.put("EntryDate", EntryDate);
                                    contentValues.put("IsActive",chkIsActive.isChecked());
                                    contentValues.put("UserName","user");

                                    // ID is the text of txtPartnerID, for example "12", giving the
                                    // where clause PartnerID = '12'; only Confirm sets the label
                                    // to "Modify", and Cancel and a successful save reset the
                                    // label and the ID together, so this text comes from Confirm.
                                    String ID = txtPartnerID.getText().toString();
                                    String msg;
                                    if (db.Execute(contentValues,"partner","Update","PartnerID = '" + ID + "'") ) {

                                        txtPartnerID.setText("[Auto]");
                                        txtPartnerName.setText("");
                                        txtNotes.setText("");
                                        chkIsActive.setChecked(true);
                                        chkIsActive.setText("Yes");
                                        btnOK.setText("Add");
                                        BuildTable();

                                        // Unlike the Add branch, which only marks the name field
                                        // selected, this branch moves focus to the name field
                                        // after saving.
                                        txtPartnerName.requestFocus();
                                        msg = "Partner Saved Successfully...";
                                    }
                                    else{
                                        msg = "Error in Partner Save!!!";
                                    }
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    // The dialog closes on both outcomes; after a failure the
                                    // loaded partner and the Modify label stay in place.
                                    dialogEdit.dismiss();
                                }
                            });

                            dialogEdit.show();
                            break;
                    }
                }
            }
        });

        // table_layout must be assigned before BuildTable runs, because BuildTable clears and
        // fills it.
        table_layout = (TableLayout)findViewById(R.id.tblData);
        BuildTable();

        chkIsActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox label mirrors its state, "Yes" when checked and "No" otherwise,
                // matching the text the other handlers set.
                if (chkIsActive.isChecked() == true) {
                    chkIsActive.setText("Yes");
                } else {
                    chkIsActive.setText("No");
                }
            }
        });

        // Both banners load once at start; the dialogs later reload only adView.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView1.loadAd(adRequest1);

    }

    /**
     * Rebuilds the whole table from getPartnerList: it removes every row, adds a four-cell header,
     * then adds one row per cursor record and closes the cursor at the end.
     */
    private void BuildTable(){
        Cursor c = db.getPartnerList();
        table_layout.removeAllViews();
        // On an empty cursor moveToFirst finds no row, but the loop runs zero times, so only the
        // header row appears.
        int rows = c.getCount();
        int cols = c.getColumnCount();
        c.moveToFirst();

        String[] colNames = {"ID","Partner Name","Active","Edit"};


        TableRow rowHeader = new TableRow(this);
        for (int j = 0; j < 4; j++) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setBackgroundResource(R.drawable.summary_header);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setPadding(8, 5, 5, 5);
            tv.setText(colNames[j]);
            tv.setHeight(70);
            rowHeader.addView(tv);
        }
        table_layout.addView(rowHeader);


        for (int i = 0; i < rows; i++) {
            TableRow row = new TableRow(this);
            row.setClickable(true);
            row.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Text cells stop before the last column; with a three-column cursor that gives ID and
            // name, and the value at index 2 is drawn as an icon instead, so each row lines up
            // with the four header cells.
            for (int k = 0; k < (cols-1); k++) {
                TextView tv = new TextView(this);
                tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setBackgroundResource(R.drawable.summary_cell);
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tv.setTextSize(12);
                tv.setPadding(8, 5, 5, 5);
                tv.setHeight(70);
                tv.setText(c.getString(k));

                row.addView(tv);
            }
            // IsActive
            ImageView imgFlag = new ImageView(this);
            imgFlag.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgFlag.setBackgroundResource(R.drawable.summary_cell);
            // Only a value of 1 shows the check icon; 0 or any other value shows the delete icon.
            if (c.getInt(2) == 1) {
                imgFlag.setImageResource(R.drawable.check32);
            } else {
                imgFlag.setImageResource(R.drawable.delete32);
            }
            imgFlag.setPadding(8, 5, 5, 5);
            row.addView(imgFlag);

            // Edit Button
            ImageView edit = new ImageView(this);
            edit.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            edit.setBackgroundResource(R.drawable.summary_cell);
            edit.setImageResource(R.drawable.edit_icon32);
            // The partner ID becomes the icon's view id so the click listener can tell which row
            // was tapped; Confirm receives it widened from int to Long.
            edit.setId(c.getInt(0));
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View btn) {
                    Confirm(Long.valueOf(btn.getId()));
                }
            });


            edit.setPadding(5, 5, 5, 5);
            // Adding with width and height 70 sizes the icon to 70 by 70 pixels, in place of the
            // layout params set above.
            row.addView(edit, 70, 70);
            // The cursor advances only after this row's cells have read it, so the next pass sees
            // the next record.
            c.moveToNext();

            table_layout.addView(row);
        }
        c.close();
    }

    /**
     * Asks before loading a partner into the form, and Cancel leaves the form untouched. On
     * confirm it reads the full record through getPartnerData, overwrites every field with it and
     * sets the OK label to "Modify", so the next OK press updates rather than inserts.
     */
    public void Confirm(final Long PartnerID)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_layout, null));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        dialog.setCancelable(false);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText("Are you Sure to Edit this Partner Name?");
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Cursor c = db.getPartnerData(PartnerID);
                c.moveToFirst();

                // Columns are read by name here, unlike BuildTable, which reads them by position.
                txtPartnerID.setText(String.valueOf(c.getLong(c.getColumnIndex("PartnerID"))));
                txtPartnerName.setText(String.valueOf(c.getString(c.getColumnIndex("PartnerName"))));
                txtNotes.setText(String.valueOf(c.getString(c.getColumnIndex("Notes"))));
                // An IsActive value of 1 checks the box and sets "Yes"; any other value clears it
                // and sets "No".
                chkIsActive.setChecked(c.getInt(c.getColumnIndex("IsActive"))==1);
                chkIsActive.setText(c.getInt(c.getColumnIndex("IsActive"))==1?"Yes":"No");
                btnOK.setText("Modify");
                c.close();
                Toast.makeText(context, "Partner Content Loaded for Modification...", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Force menu item icons to show via the hidden MenuBuilder method
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            // If the method is missing, the menu is still shown without icons; any other
            // reflection failure is rethrown as a RuntimeException.
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            }
            catch (NoSuchMethodException e) {
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item opens another screen or calls a Helper action and returns true to
        // mark the item as handled; any other item falls through to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_about_app) {
            Intent intent = new Intent(this, AboutAppActivity.class);
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_about) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
            return true;
        }
        else if(id == R.id.action_help){
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_rate) {
            Helper.getInstance().RateMe(this);
            return true;
        }
        else if (id == R.id.action_myapps) {
            Intent intent = new Intent(this, MyOtherAppActivity.class);
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_friend) {
            // The SMS text comes from the sms_text string resource.
            Helper.getInstance().SendSMS(this,(String) getText(R.string.sms_text));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
