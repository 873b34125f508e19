/*
 * Opens the database on launch, then keeps a month calendar and a list of the selected day's
 * momentum entries in step: each date change and each resume reloads that day from the momentum
 * table. Choosing a listed entry, double-tapping a day or calling NewMomentum writes EntryDate and
 * MomentumID into the session and then opens MomentumActivity, so those keys are always written
 * before the start. The remaining public methods that take a View just open the four list screens.
 */
package com.valtario.mymaturitymomentum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtario.mymaturitymomentum.calendar.MyCalendar;
import com.valtario.mymaturitymomentum.calendar.OnDateSelectedChangeListener;
import com.valtario.mymaturitymomentum.calendar.Utils;
import com.valtario.mymaturitymomentum.database.DataObject;
import com.valtario.mymaturitymomentum.database.Momentum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The launcher: a month calendar marking the days that have momentum entries, the chosen day's
 * entries, and the way to the momentum form and the four list screens.
 */
public class MainActivity extends AppCompatActivity implements OnDateSelectedChangeListener {

    private DatabaseHelper db;
    private SessionManager session;
    private MyCalendar calendar;
    private ListView lstMomentum;
    /**
     * Holds the shown day's records in list order, so a click position indexes it directly.
     * dateChanged replaces the whole list.
     */
    private List<DataObject> dayEntries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setBackgroundDrawableResource(R.drawable.bg);

        // The momentum form reads through the shared connection that openDataBase opens.
        db = new DatabaseHelper(this);
        // createDataBase must run before openDataBase. If it fails, the launcher throws an Error,
        // since no screen can work without the file.
        try {
            db.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        db.openDataBase();
        session = SessionManager.getInstance(this);

        calendar = (MyCalendar) findViewById(R.id.calendar);
        // Turns on the per-day entry counts that each cell carries in countActiveTasks.
        calendar.setNeedCheckHasTask(true);
        calendar.setOnDateSelectedChangeListener(this);

        lstMomentum = (ListView) findViewById(R.id.lstMomentum);
        lstMomentum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because dateChanged fills dayEntries only from the momentum
                // table.
                Momentum momentum = (Momentum) dayEntries.get(position);
                // The session gets the calendar's selected day, in the same string form the day
                // query matches, and not the entry's own timestamp.
                session.saveData("EntryDate", Utils.getCalendarToDatabaseNumberString(calendar.getSelectedCalendar()));
                session.saveData("MomentumID", String.valueOf(momentum.getMomentumID()));
                startActivity(new Intent(MainActivity.this, MomentumActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Entries saved in the form show on return: new counts on the calendar and the day's list.
        calendar.refreshAllData();
        // onResume follows onCreate, so this is also where the list is first filled.
        dateChanged(calendar.getSelectedCalendar());
    }

    @Override
    public void dateChanged(Calendar cal) {
        // DATE() drops the time of day, so entries stamped 09:00 and 21:30 on one day both match
        // that day's string. Ascending EntryDate then lists them by time.
        dayEntries = db.getAllRecords("momentum", "DATE(EntryDate)=?",
                new String[]{Utils.getCalendarToDatabaseNumberString(cal)}, "EntryDate ASC");
        List<String> names = new ArrayList<>();
        for (DataObject entry : dayEntries) {
            names.add(((Momentum) entry).getMomentumName());
        }
        // names is built in dayEntries order, so the adapter's positions line up with the lookup
        // in the click handler.
        lstMomentum.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void dateDoubleClick(Calendar cal) {
        session.saveData("EntryDate", Utils.getCalendarToDatabaseNumberString(cal));
        // Removing MomentumID tells the form to start a new entry instead of reopening the last
        // one tapped.
        session.saveData("MomentumID", null);
        startActivity(new Intent(this, MomentumActivity.class));
    }

    public void NewMomentum(View v) {
        // Acts as a double tap on whichever day is selected now.
        dateDoubleClick(calendar.getSelectedCalendar());
    }

    public void OpenActivities(View v) {
        startActivity(new Intent(this, ActivityActivity.class));
    }

    public void OpenPlaces(View v) {
        startActivity(new Intent(this, PlaceActivity.class));
    }

    public void OpenPositions(View v) {
        startActivity(new Intent(this, PositionsActivity.class));
    }

    public void OpenPartners(View v) {
        startActivity(new Intent(this, PartnerActivity.class));
    }
}
