/*
 * Shows a fixed help screen: on creation it inflates activity_help and keeps no state.
 */
package com.valtario.mymaturitymomentum;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How to use the app, opened from the options menu.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
