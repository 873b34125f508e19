package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity (not served here): the screens run on the
 * framework Activity and its action bar.
 */
public class AppCompatActivity extends Activity {
}
