/*
 * Shows a fixed screen: on creation it inflates activity_my_other_app and keeps no state.
 */
package com.valtario.mymaturitymomentum;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The maker's other apps, opened from the options menu.
 */
public class MyOtherAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_other_app);
    }
}
