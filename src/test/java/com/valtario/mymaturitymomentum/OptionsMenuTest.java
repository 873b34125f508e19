/*
 * Opens each screen that carries the options menu and checks that all six items are present. Four
 * items start one of the app's info screens, one opens a market link and one opens an SMS with
 * text from a string resource. A second test checks that those info screens show their text.
 */
package com.valtario.mymaturitymomentum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest extends AppTestCase {

    @Test
    public void everyScreensMenuOpensItsScreensAndIntents() throws Exception {
        // The momentum form reads through the connection that the launcher opens.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The database is created before it is opened, since no MainActivity runs in this test.
        helper.createDataBase();
        helper.openDataBase();
        String sms = RuntimeEnvironment.getApplication().getString(R.string.sms_text);

        for (Class<? extends Activity> screen : new Class[]{MomentumActivity.class, ActivityActivity.class,
                PlaceActivity.class, PositionsActivity.class, PartnerActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            Menu menu = shadowOf(activity).getOptionsMenu();
            // Each screen must expose exactly six menu items.
            assertEquals(6, menu.size());

            assertEquals(AboutAppActivity.class.getName(), open(activity, menu, R.id.action_about_app).getComponent().getClassName());
            assertEquals(AboutActivity.class.getName(), open(activity, menu, R.id.action_about).getComponent().getClassName());
            assertEquals(HelpActivity.class.getName(), open(activity, menu, R.id.action_help).getComponent().getClassName());
            assertEquals(MyOtherAppActivity.class.getName(), open(activity, menu, R.id.action_myapps).getComponent().getClassName());

            Intent rate = open(activity, menu, R.id.action_rate);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            // The market link carries the app's package as the id query parameter.
            assertEquals(Uri.parse("market://details?id=com.valtario.mymaturitymomentum"), rate.getData());

            Intent friend = open(activity, menu, R.id.action_friend);
            assertEquals(Intent.ACTION_SENDTO, friend.getAction());
            assertEquals("smsto", friend.getData().getScheme());
            // The SMS text travels in the sms_body extra and must equal the sms_text resource.
            assertEquals(sms, friend.getStringExtra("sms_body"));
        }
    }

    @Test
    public void theMenusScreensShowTheirText() {
        AboutAppActivity aboutApp = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // The version line is the app name followed by the build's version name.
        assertEquals("My Maturity Momentum " + BuildConfig.VERSION_NAME,
                ((TextView) aboutApp.findViewById(R.id.txtVersion)).getText().toString());
        assertShows(AboutActivity.class, R.string.about_text);
        assertShows(HelpActivity.class, R.string.help_text);
        assertShows(MyOtherAppActivity.class, R.string.my_other_apps_text);
    }

    /**
     * The item must report itself handled. getNextStartedActivity removes the intent it returns,
     * so each call sees only the activity started by this item. If nothing was started it returns
     * null, and the caller's next access throws.
     */
    private static Intent open(Activity activity, Menu menu, int item) {
        assertTrue(activity.onOptionsItemSelected(menu.findItem(item)));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertShows(Class<? extends Activity> screen, int text) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Expects the layout's root to be a ViewGroup whose first child is the TextView holding
        // the text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }
}
