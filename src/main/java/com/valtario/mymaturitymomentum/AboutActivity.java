/*
 * Shows a fixed screen: on creation it inflates activity_about and keeps no state, so nothing
 * needs saving when it is recreated.
 */
package com.valtario.mymaturitymomentum;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's story and its maker, opened from the options menu.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
