/*
 * Shows one line of text, built at creation from the app_name string and the build's VERSION_NAME
 * joined by a space, in the layout's txtVersion view.
 */
package com.valtario.mymaturitymomentum;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's name and version, opened from the options menu.
 */
public class AboutAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
        // txtVersion must exist in activity_about_app, because findViewById returns null otherwise
        // and this call then throws.
        txtVersion.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    }
}
