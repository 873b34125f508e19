/*
 * Records or edits one "momentum" entry: at creation it fills five lookup spinners from
 * DatabaseHelper and reads an entry date and an optional MomentumID from SessionManager, and if an
 * ID is present it loads that row into the form. The save button runs AddMomentum, which checks
 * the inputs in a fixed order and then inserts a new row or updates the loaded one. On success it
 * clears both session keys and finishes. Five quick-add dialogs append a lookup item, rebuild that
 * spinner's adapter and select the new item by its text. The plus and minus buttons and the seek
 * bar all share the Duration field.
 */
package com.valtario.mymaturitymomentum;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MomentumActivity extends AppCompatActivity {
    /**
     * One adapter per spinner, kept as fields so each quick-add handler can replace its own
     * adapter after the list is reloaded.
     */
    ListAdapter adapterActivity,adapterPositions,adapterPlace,adapterSafety,adapterPartner;
    /**
     * Static, so every instance of this activity shares one helper, and each onCreate replaces it
     * with a new one.
     */
    private static DatabaseHelper db;
    SeekBar seekBar;
    Spinner spnActivity, spnPlace, spnPositions, spnPartner, spnSafety;
    EditText txtReason, txtCost, txtNotes, txtMomentumName;
    LinearLayout linCost;
    TextView txtDate, txtItWas,txtDuration;
    CheckBox chkAnyCost;
    GoogleIORatingBar rtnBarItWas;
    ImageButton imgBtnPlus, imgBtnMinus ;
    /**
     * Scratch holder in onCreate: each lookup list passes through it on its way into a new
     * adapter.
     */
    ArrayList<DropDownListObject> obj;
    Button btnAdd;
    Context context = this;
    SessionManager session;
    /**
     * Current duration, shared by the seek bar listener, DurationPlus and DurationMinus. It stays
     * 5 until one of them or a loaded record changes it.
     */
    int Duration = 5;
    /**
     * Entry day read from the session; when null, AddMomentum stamps the row with the current date
     * and time.
     */
    String SelectedDate = null;
    /**
     * Row key read from the session as text; null means insert mode, any other value means edit
     * mode.
     */
    String MomentumID= null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_momentum);
        session = SessionManager.getInstance(context);
        View rootView = findViewById(android.R.id.content);

        // Create a simple fade-in animation
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        // Makes the standard fade_in resource run for two seconds across the whole content view.
        fadeIn.setDuration(2000); // Set duration in milliseconds
        // Apply the animation to the rootView
        rootView.startAnimation(fadeIn);

        getWindow().setBackgroundDrawableResource(R.drawable.bg);
        // Any exception from building the helper is swallowed, so db keeps the value it already
        // had.
        try {
            db = new DatabaseHelper(getApplicationContext());

        } catch (Exception ex) {

        }

        //Assign Component
        txtCost=(EditText)findViewById(R.id.txtCost);
        txtReason=(EditText)findViewById(R.id.txtReason);
        txtMomentumName =(EditText)findViewById(R.id.txtMomentumName);
        txtNotes=(EditText)findViewById(R.id.txtNotes);txtNotes.setSelected(false);
        imgBtnMinus =(ImageButton)findViewById(R.id.imgBtnMinus);
        imgBtnPlus =(ImageButton)findViewById(R.id.imgBtnPlus);
        txtDuration=(TextView)findViewById(R.id.txtDuration);
        txtItWas=(TextView)findViewById(R.id.txtItWas);
        txtDate=(TextView)findViewById(R.id.txtDate);
        rtnBarItWas=(GoogleIORatingBar)findViewById(R.id.rtnBarItWas);

        //get spinner
        spnActivity=(Spinner)findViewById(R.id.spnActivity);
        spnPlace=(Spinner)findViewById(R.id.spnPlace);
        spnPositions=(Spinner)findViewById(R.id.spnPositions);
        spnPartner=(Spinner)findViewById(R.id.spnPartner);
        spnSafety=(Spinner)findViewById(R.id.spnSafety);
        chkAnyCost=(CheckBox)findViewById(R.id.chkAnyCost);
        linCost=(LinearLayout)findViewById(R.id.linCost);
        seekBar=(SeekBar)findViewById(R.id.seekBar);

        // Every spinner gets its adapter before the edit-mode block below, because
        // SpinnerSelectByValue searches the items already in the adapter.
        obj = db.GetActivity();
        adapterActivity = new ListAdapter(context,obj);spnActivity.setAdapter(adapterActivity);
        obj = db.GetPositions2();
        adapterPositions = new ListAdapter(context,obj);spnPositions.setAdapter(adapterPositions);
        obj = db.GetPlace();
        adapterPlace = new ListAdapter(context,obj);spnPlace.setAdapter(adapterPlace);
        obj = db.GetPartner();
        adapterPartner = new ListAdapter(context,obj);spnPartner.setAdapter(adapterPartner);
        obj = db.GetSafety();
        adapterSafety = new ListAdapter(context,obj);spnSafety.setAdapter(adapterSafety);

        // Keeps the cost section and the checkbox label in step with user taps: checked shows
        // linCost and reads "Yes", unchecked hides it (GONE, so it takes no space) and reads "No".
        chkAnyCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ( chkAnyCost.isChecked() ){
                    chkAnyCost.setText("Yes");
                    linCost.setVisibility(View.VISIBLE);
                }
                else{
                    linCost.setVisibility(View.GONE);
                    chkAnyCost.setText("No");
                }
            }
        });

        // Turns the star count into a label, for example 3 gives "Good". Values outside 0 to 5
        // leave the previous label unchanged.
        rtnBarItWas.setRatingChangeListener(new GoogleIORatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(int newRating) {

                switch (newRating){
                    case 1 :
                        txtItWas.setText("Bad");
                        break;
                    case 2 :
                        txtItWas.setText("Average");
                        break;
                    case 3 :
                        txtItWas.setText("Good");
                        break;
                    case 4 :
                        txtItWas.setText("Nice");
                        break;
                    case 5 :
                        txtItWas.setText("Awesome");
                        break;
                    case 0 :
                        txtItWas.setText("Worst");
                        break;
                }
            }
        });

        // Only progress changes matter here; the touch start and stop callbacks are left empty.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Storing progress in the field lets the plus and minus buttons continue from the
                // dragged value, for example dragging to 30 and then pressing plus gives 31.
                Duration = progress;
                seekBar.setProgress(Duration);
                txtDuration.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Both keys are read with a null default, so a missing key means today's date and insert
        // mode.
        SelectedDate = session.getData("EntryDate", null);
        MomentumID= session.getData("MomentumID", null);
        txtDate.setText(SelectedDate);
        btnAdd=(Button)findViewById(R.id.btnAdd);

        // Edit mode: the button label changes and the stored row is copied into every input.
        if (MomentumID!= null){
            btnAdd.setText("Modify");
            String Query = "SELECT * FROM momentum WHERE MomentumID="+MomentumID;
            Cursor cursor = db.getMomentum(Query);
            // Each returned row overwrites the form, so the last row wins; with no rows the form
            // keeps its defaults while the button still reads "Modify".
            while(cursor.moveToNext()){
                txtMomentumName.setText(cursor.getString(cursor.getColumnIndex("MomentumName")));
                int ActivityID =cursor.getInt(cursor.getColumnIndex("ActivityID"));
                // Selects the spinner item whose ID matches the stored foreign key; with no match
                // the spinner falls back to position 0.
                SpinnerSelectByValue(spnActivity,ActivityID);
                int PlaceID =cursor.getInt(cursor.getColumnIndex("PlaceID"));
                SpinnerSelectByValue(spnPlace,PlaceID);
                int PositionID =cursor.getInt(cursor.getColumnIndex("PositionID"));
                SpinnerSelectByValue(spnPositions,PositionID);
                int SafetyID =cursor.getInt(cursor.getColumnIndex("SafetyID"));
                SpinnerSelectByValue(spnSafety,SafetyID);
                int PartnerID =cursor.getInt(cursor.getColumnIndex("PartnerID"));
                SpinnerSelectByValue(spnPartner,PartnerID);
                // This local shadows the Duration field, which is why the next line names the
                // field through this.
                int Duration =cursor.getInt(cursor.getColumnIndex("Duration"));
                txtDuration.setText(String.valueOf(Duration));
                // The assignment updates the shared field and the seek bar together, so plus and
                // minus start from the loaded value and not from 5.
                seekBar.setProgress(this.Duration = Duration);
                int Satisfaction =cursor.getInt(cursor.getColumnIndex("Satisfaction"));
                rtnBarItWas.setRating(Satisfaction);
                // Same mapping as the rating listener; change both together or loaded and live
                // labels will differ.
                switch (Satisfaction){
                    case 1 :
                        txtItWas.setText("Bad");
                        break;
                    case 2 :
                        txtItWas.setText("Average");
                        break;
                    case 3 :
                        txtItWas.setText("Good");
                        break;
                    case 4 :
                        txtItWas.setText("Nice");
                        break;
                    case 5 :
                        txtItWas.setText("Awesome");
                        break;
                    case 0 :
                        txtItWas.setText("Worst");
                        break;
                }
                txtNotes.setText(cursor.getString(cursor.getColumnIndex("Notes"))) ;
                // AnyCost is stored as an integer: 0 is read as unchecked and any other value as
                // checked.
                if (cursor.getInt(cursor.getColumnIndex("AnyCost")) == 0){
                    chkAnyCost.setChecked(false);
                }else{
                    chkAnyCost.setChecked(true);
                }
                // setChecked does not fire the click listener above, so visibility and label are
                // synced here by hand.
                linCost.setVisibility(chkAnyCost.isChecked() ? View.VISIBLE : View.GONE);
                chkAnyCost.setText(chkAnyCost.isChecked() ? "Yes" : "No");
                // The stored float becomes text through String.valueOf, so 12.5 shows as "12.5"
                // and 0 shows as "0.0".
                txtCost.setText(String.valueOf(cursor.getFloat(cursor.getColumnIndex("Cost")))) ;
                txtReason.setText(cursor.getString(cursor.getColumnIndex("Reason"))) ;
            }
            // Closed only after the loop, once every column has been copied into the views.
            cursor.close();

        }

        // Ads load.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Two separate banner views, each sent its own request built the same way.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
        AdView mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView1.loadAd(adRequest1);

    }

    /**
     * Searches positions 1 onward for an item whose ID equals the argument, so position 0 is never
     * matched and is the fallback. Setting i to the count ends the loop at the first match.
     * Example: items with IDs -1, 4, 7 and ID 7 selects position 2; ID 9 selects position 0. Every
     * item must be a DropDownListObject or the cast fails.
     */
    public void SpinnerSelectByValue(Spinner Obj,int ID){
        int index = 0;
        for (int i=1;i<Obj.getCount();i++){
            DropDownListObject drop = (DropDownListObject)Obj.getItemAtPosition(i);

            if (drop.getID() == ID) {
                index = i;
                i = Obj.getCount();
            }
        }
        Obj.setSelection(index);
    }
    /**
     * Same search as SpinnerSelectByValue but compares the display value without regard to case,
     * so "Home" matches "home". The first match from position 1 wins, and no match selects
     * position 0.
     */
    public void SpinnerSelectByText(Spinner Obj,String keyword){
        int index = 0;
        for (int i=1;i<Obj.getCount();i++){
            DropDownListObject drop = (DropDownListObject)Obj.getItemAtPosition(i);

            if (drop.getValue().equalsIgnoreCase(keyword)) {
                index = i;
                i = Obj.getCount();
            }
        }
        Obj.setSelection(index);
    }

    /**
     * Button handler for add or modify. The checks run in a fixed order and each one runs only
     * while Allow is still true, so at most one toast appears, for the first problem: name,
     * activity, place, position, partner, safety, then the cost fields. Nothing is written to the
     * database unless every check passes.
     */
    public void AddMomentum(View v){
        //Assign Component
        DropDownListObject obj;
        // Fetches every view again before reading values; the results are the same views that
        // onCreate stored.
        txtCost=(EditText)findViewById(R.id.txtCost);
        txtReason=(EditText)findViewById(R.id.txtReason);
        txtMomentumName =(EditText)findViewById(R.id.txtMomentumName);
        txtNotes=(EditText)findViewById(R.id.txtNotes);txtNotes.setSelected(false);
        imgBtnMinus =(ImageButton)findViewById(R.id.imgBtnMinus);
        imgBtnPlus =(ImageButton)findViewById(R.id.imgBtnPlus);
        txtDuration=(TextView)findViewById(R.id.txtDuration);
        txtItWas=(TextView)findViewById(R.id.txtItWas);
        rtnBarItWas=(GoogleIORatingBar)findViewById(R.id.rtnBarItWas);

        //get spinner
        spnActivity=(Spinner)findViewById(R.id.spnActivity);
        spnPlace=(Spinner)findViewById(R.id.spnPlace);
        spnPositions=(Spinner)findViewById(R.id.spnPositions);
        spnPartner=(Spinner)findViewById(R.id.spnPartner);
        spnSafety=(Spinner)findViewById(R.id.spnSafety);
        chkAnyCost=(CheckBox)findViewById(R.id.chkAnyCost);
        linCost=(LinearLayout)findViewById(R.id.linCost);
        seekBar=(SeekBar)findViewById(R.id.seekBar);

        // Gate for the whole save; once false it stays false, which silences later toasts and
        // skips the database call.
        Boolean Allow = true;

        obj = (DropDownListObject)spnActivity.getSelectedItem();
        // A name of only spaces is not empty for TextUtils.isEmpty and passes.
        if (TextUtils.isEmpty(txtMomentumName.getText().toString()) && Allow){
            Toast.makeText(MomentumActivity.this, "Please, Select your Momentum Name...", Toast.LENGTH_SHORT).show();
            txtMomentumName.setSelected(true);
            Allow=false;
        }
        // An ID of -1 marks the placeholder item, which counts as "nothing selected".
        if (obj.getID() == -1 && Allow){
            Toast.makeText(MomentumActivity.this, "Please, Select your Activity...", Toast.LENGTH_SHORT).show();
            spnActivity.setSelected(true);
            Allow=false;
        }
        // The ID is read even when its check failed; that value is never used because Allow is
        // already false.
        long ActivityID = obj.getID();

        obj = (DropDownListObject)spnPlace.getSelectedItem();
        if ( obj.getID() == -1 && Allow ){
            Toast.makeText(MomentumActivity.this, "Please, Select your Place...", Toast.LENGTH_SHORT).show();
            spnPlace.setSelected(true);
            Allow=false;
        }
        long PlaceID=obj.getID();

        obj = (DropDownListObject)spnPositions.getSelectedItem();
        if ( obj.getID() == -1 && Allow ){
            Toast.makeText(MomentumActivity.this, "Please, Select your Position...", Toast.LENGTH_SHORT).show();
            spnPositions.setSelected(true);
            Allow=false;
        }
        long PositionID = obj.getID();

        obj = (DropDownListObject)spnPartner.getSelectedItem();
        if ( obj.getID() == -1 && Allow){
            Toast.makeText(MomentumActivity.this, "Please, Select your Partner...", Toast.LENGTH_SHORT).show();
            spnPartner.setSelected(true);
            Allow=false;
        }
        long PartnerID = obj.getID();

        obj = (DropDownListObject)spnSafety.getSelectedItem();
        if ( obj.getID() == -1 && Allow ){
            Toast.makeText(MomentumActivity.this, "Please, Select Safety you have Used...", Toast.LENGTH_SHORT).show();
            spnSafety.setSelected(true);
            Allow=false;
        }
        long SafetyID = obj.getID();

        // With the cost box unchecked these defaults are saved: cost 0 and an empty reason.
        float Cost=0;
        String Reason = "";

        if (chkAnyCost.isChecked() ){
            if (TextUtils.isEmpty(txtCost.getText().toString()) && Allow){
                Toast.makeText(MomentumActivity.this, "Please, Enter your Cost...", Toast.LENGTH_SHORT).show();
                txtCost.setSelected(true);
                Allow = false;
            }

            if (TextUtils.isEmpty(txtReason.getText().toString()) && Allow){
                Toast.makeText(MomentumActivity.this, "Please, Enter Reason of Cost...", Toast.LENGTH_SHORT).show();
                txtReason.setSelected(true);
                Allow = false;
            }

            // An empty cost has already been reported above; a cost that is no number, such as a
            // lone ".", is reported the same way.
            if (!TextUtils.isEmpty(txtCost.getText().toString())) {
                // Float.valueOf accepts text such as "12.5" and gives 12.5f. Text it cannot parse
                // throws NumberFormatException, which blocks the save.
                try {
                    Cost = Float.valueOf(txtCost.getText().toString());
                } catch (NumberFormatException e) {
                    // Only reports if no earlier problem was reported, so at most one toast still
                    // appears.
                    if (Allow) {
                        Toast.makeText(MomentumActivity.this, "Please, Enter your Cost...", Toast.LENGTH_SHORT).show();
                        txtCost.setSelected(true);
                    }
                    Allow = false;
                }
            }
            Reason = txtReason.getText().toString();
        }

        // Duration comes from the seek bar's own progress, not the field, though the listener
        // keeps the two equal.
        int Duration = seekBar.getProgress();
        int Satisfaction = rtnBarItWas.getRating();
        String Notes = txtNotes.getText().toString();
        String MomentumName = txtMomentumName.getText().toString();
        Boolean AnyCost = chkAnyCost.isChecked();

        // EntryDate is always text in yyyy-MM-dd HH:mm:ss form.
        String EntryDate ;
        if ( SelectedDate == null){
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); EntryDate = inputFormat.format(new Date());
        }else{
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat onlyTime = new SimpleDateFormat("HH:mm:ss");
            String time=onlyTime.format(new Date());
            // The stored day is joined with the current clock time, so day D and time 14:05:09
            // give D 14:05:09. The text is parsed by AppsHelperClass.toDate and then formatted
            // again so the saved value has the same layout as in the other branch.
            EntryDate=inputFormat.format(AppsHelperClass.toDate(SelectedDate + " " +time, "yyyy-MM-dd HH:mm:ss"));
        }

        // MomentumID picks the path: null inserts a new row, otherwise the loaded row is updated.
        if (Allow) {
            if (MomentumID == null){
                // Allow is passed as an argument and is always true at this point, since this
                // branch runs only when Allow is true.
                if (db.insertMomentum(ActivityID, PlaceID, PositionID, PartnerID, SafetyID, MomentumName, Duration, Notes, Satisfaction, AnyCost, Cost, Reason, Allow, EntryDate) == true) {
                    Toast.makeText(MomentumActivity.this, "Momentum Add Success...", Toast.LENGTH_SHORT).show();
                    // Clearing both keys before finish means the next time this screen opens it
                    // starts in insert mode with today's date.
                    session.saveData("EntryDate", null);
                    session.saveData("MomentumID", null);
                    finish();
                } else {
                    // On failure the session keys stay and the activity stays open, so the user
                    // can try again.
                    Toast.makeText(MomentumActivity.this, "Error in Momentum Add...", Toast.LENGTH_SHORT).show();
                }
            }else{

                // The ID text is converted with Long.valueOf; a value that is not numeric would
                // throw NumberFormatException here.
                if (db.updateMomentum(Long.valueOf(MomentumID),ActivityID, PlaceID, PositionID, PartnerID, SafetyID, MomentumName, Duration, Notes, Satisfaction, AnyCost, Cost, Reason, Allow,EntryDate) == true) {
                    session.saveData("EntryDate", null);
                    session.saveData("MomentumID", null);
                    Toast.makeText(MomentumActivity.this, "Momentum Modify Success...", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(MomentumActivity.this, "Error in Momentum Modify...", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Opens a dialog for adding one safety item. Cancel only closes it. Confirm with text calls
     * QuickAdd on the safety table and, when that succeeds, reloads the safety list and selects
     * the new item. The four quick-add methods below follow the same steps and differ only in
     * table, list loader, hint and toast.
     */
    public void QuickSafetyAdd(View view){

        final Dialog dialog  = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quick_add);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // This second setContentView replaces the first with a freshly inflated quick_add view,
        // and the dialog lookups below find their views in that view.
        dialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quick_add, null));

        // Ads load.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Reloads the activity's top banner each time a quick-add dialog opens.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        // Not cancelable, so Back and taps outside do nothing; only Cancel or Confirm closes the
        // dialog.
        dialog.setCancelable(false);
        final EditText txtData = (EditText)dialog.findViewById(R.id.txtData);
        txtData.setHint("Enter Safety Item Name");

        Button dialogButtonCancel = (Button)dialog.findViewById(R.id.btnCancel);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogButtonConfirm = (Button)dialog.findViewById(R.id.btnConfirm);
        dialogButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = txtData.getText().toString();
                boolean cancel = false;
                View focusView = null;

                // Only a truly empty field is rejected; spaces pass and are sent to QuickAdd.
                if (TextUtils.isEmpty(value)) {
                    txtData.setError("Field is Required!");
                    focusView = txtData;
                    cancel = true;
                }

                // On error the dialog stays open with the error shown on the field, which then
                // takes focus.
                if (cancel) {
                    // There was an error; focus the field with the error.
                    focusView.requestFocus();
                } else {

                    // A fresh adapter over the reloaded list is needed because the old adapter
                    // still holds the list from before the insert.
                    if (db.QuickAdd(value, "safety") == true ){
                        ArrayList<DropDownListObject> buff = db.GetSafety();
                        adapterSafety = new ListAdapter(context,buff);spnSafety.setAdapter(adapterSafety);
                        // Selects by display text because this code does not have the new row's
                        // ID; with two items of the same text, the one at the lower position is
                        // chosen.
                        SpinnerSelectByText(spnSafety,value);
                        Toast.makeText(context, "New Safety Item Added",
                                Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed whether or not QuickAdd succeeded; a failed insert closes the
                    // dialog without any message.
                    dialog.dismiss();

                    }
                }
        });

        dialog.show();


    }

    /**
     * Same dialog flow as QuickSafetyAdd, writing to the partner table and refreshing the partner
     * spinner.
     */
    public void QuickPartnerAdd(View view){

        final Dialog dialog  = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quick_add);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quick_add, null));

        // Ads load.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        dialog.setCancelable(false);
        final EditText txtData = (EditText)dialog.findViewById(R.id.txtData);
        txtData.setHint("Enter Partner Name");

        Button dialogButtonCancel = (Button)dialog.findViewById(R.id.btnCancel);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogButtonConfirm = (Button)dialog.findViewById(R.id.btnConfirm);
        dialogButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = txtData.getText().toString();
                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(value)) {
                    txtData.setError("Field is Required!");
                    focusView = txtData;
                    cancel = true;
                }

                if (cancel) {
                    // There was an error; focus the field with the error.
                    focusView.requestFocus();
                } else {
                    // On success the partner list is reloaded and the new name is selected by
                    // text.
                    if (db.QuickAdd(value, "partner") == true ){
                        ArrayList<DropDownListObject> buff = db.GetPartner();
                        adapterPartner= new ListAdapter(context,buff);spnPartner.setAdapter(adapterPartner);
                        SpinnerSelectByText(spnPartner,value);
                        Toast.makeText(context, "New Partner Added",
                                Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();

                }
            }
        });

        dialog.show();


    }
    /**
     * Same dialog flow, writing to the positions table; the list is reloaded with GetPositions2,
     * the same loader onCreate uses.
     */
    public void QuickPositionAdd(View view){

        final Dialog dialog  = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quick_add);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quick_add, null));
        // Ads load.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        dialog.setCancelable(false);
        final EditText txtData = (EditText)dialog.findViewById(R.id.txtData);
        txtData.setHint("Enter Position Name");

        Button dialogButtonCancel = (Button)dialog.findViewById(R.id.btnCancel);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogButtonConfirm = (Button)dialog.findViewById(R.id.btnConfirm);
        dialogButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = txtData.getText().toString();
                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(value)) {
                    txtData.setError("Field is Required!");
                    focusView = txtData;
                    cancel = true;
                }

                if (cancel) {
                    // There was an error; focus the field with the error.
                    focusView.requestFocus();
                } else {
                    if (db.QuickAdd(value, "positions") == true ){
                        // Uses GetPositions2 so the refreshed list matches the one loaded at
                        // creation.
                        ArrayList<DropDownListObject> buff = db.GetPositions2();
                        adapterPositions= new ListAdapter(context,buff);spnPositions.setAdapter(adapterPositions);
                        SpinnerSelectByText(spnPositions,value);
                        Toast.makeText(context, "New Position Added",
                                Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();

                }
            }
        });

        dialog.show();


    }
    /**
     * Same dialog flow, writing to the place table and refreshing the place spinner.
     */
    public void QuickPlaceAdd(View view){

        final Dialog dialog  = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quick_add);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quick_add, null));

        // Ads load.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        dialog.setCancelable(false);
        final EditText txtData = (EditText)dialog.findViewById(R.id.txtData);
        txtData.setHint("Enter Place Name");

        Button dialogButtonCancel = (Button)dialog.findViewById(R.id.btnCancel);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogButtonConfirm = (Button)dialog.findViewById(R.id.btnConfirm);
        dialogButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = txtData.getText().toString();
                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(value)) {
                    txtData.setError("Field is Required!");
                    focusView = txtData;
                    cancel = true;
                }

                if (cancel) {
                    // There was an error; focus the field with the error.
                    focusView.requestFocus();
                } else {
                    if (db.QuickAdd(value, "place") == true ){

                        ArrayList<DropDownListObject> buff = db.GetPlace();
                        adapterPlace= new ListAdapter(context,buff);spnPlace.setAdapter(adapterPlace);
                        SpinnerSelectByText(spnPlace,value);
                        Toast.makeText(context, "New Place Added",
                                Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            }
        });

        dialog.show();


    }

    /**
     * Same dialog flow, writing to the activity table and refreshing the activity spinner.
     */
    public void QuickActivityAdd(View view){

        final Dialog dialog  = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quick_add);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quick_add, null));

        // Ads load.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        dialog.setCancelable(false);
        final EditText txtData = (EditText)dialog.findViewById(R.id.txtData);
        txtData.setHint("Enter Activity Name");

        Button dialogButtonCancel = (Button)dialog.findViewById(R.id.btnCancel);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogButtonConfirm = (Button)dialog.findViewById(R.id.btnConfirm);
        dialogButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = txtData.getText().toString();
                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(value)) {
                    txtData.setError("Field is Required!");
                    focusView = txtData;
                    cancel = true;
                }

                if (cancel) {
                    // There was an error; focus the field with the error.
                    focusView.requestFocus();
                } else {

                    if (db.QuickAdd(value, "activity") == true ){
                        ArrayList<DropDownListObject> buff = db.GetActivity();
                        adapterActivity= new ListAdapter(context,buff);spnActivity.setAdapter(adapterActivity);
                        SpinnerSelectByText(spnActivity,value);
                        Toast.makeText(context, "New Activity Added",
                                Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            }
        });

        dialog.show();


    }

    /**
     * Adds one minute with a ceiling of 120: at 120 the value goes to 121 and is clamped back to
     * 120. The seek bar and label are updated to match.
     */
    public void DurationPlus(View v){
        Duration++;
        if (Duration>=120) Duration = 120;
        seekBar.setProgress(Duration);
        txtDuration.setText(String.valueOf(Duration));
    }

    /**
     * Subtracts one with a floor of 0: at 0 the value goes to -1 and is reset to 0.
     */
    public void DurationMinus(View v){
        Duration--;
        if (Duration<0) Duration =0;
        seekBar.setProgress(Duration);
        txtDuration.setText(String.valueOf(Duration));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated before the reflection step, which acts on the menu object that
        // holds these items.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);

        // Show icons in the overflow menu
        if(menu.getClass().getSimpleName().equals("MenuBuilder")){
            // Only for a menu whose class is named MenuBuilder: reflection calls its hidden
            // setOptionalIconsVisible(true) so overflow items show their icons.
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            }
            catch (NoSuchMethodException e) {
            } catch (Exception e) {
                // A missing method is ignored and the menu shows without icons; any other
                // reflection failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    // Each known item starts its screen or helper and returns true to report it handled.
    int itemId = item.getItemId();
    if (itemId == R.id.action_about_app) {
            startActivity(new Intent(MomentumActivity.this, AboutAppActivity.class));
            return true;
    }

    if (itemId == R.id.action_about) {
            startActivity(new Intent(MomentumActivity.this, AboutActivity.class));

            return true;
    }

    if (itemId == R.id.action_help) {
            startActivity(new Intent(MomentumActivity.this, HelpActivity.class));

            return true;
    }

    if (itemId == R.id.action_rate) {
            // Rating and sharing are passed to the Helper singleton with this activity as context.
            Helper.getInstance().RateMe(MomentumActivity.this);

            return true;
    }

    if (itemId == R.id.action_myapps) {

            startActivity(new Intent(MomentumActivity.this, MyOtherAppActivity.class));
            return true;
    }

    if (itemId == R.id.action_friend) {
            // The message text comes from the sms_text string resource.
            String StrSms = getText(R.string.sms_text).toString();
            Helper.getInstance().SendSMS(MomentumActivity.this, StrSms);
            return true;
    }
    // Items not matched above go to the superclass, which handles cases such as the Up button.
    return super.onOptionsItemSelected(item);
}


}
