/*
 * Starts two intents that leave the app from a given Activity, through a lazily made singleton
 * with no state: a VIEW of the market: URI carrying this package's name, and an SMSTO with no
 * recipient whose text goes in the sms_body extra.
 */
package com.valtario.mymaturitymomentum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Actions of the options menu that leave the app: the store page and a text message to a friend.
 */
public class Helper {

    private static Helper instance;

    public static synchronized Helper getInstance() {
        if (instance == null) {
            instance = new Helper();
        }
        return instance;
    }

    public void RateMe(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public void SendSMS(Activity activity, String message) {
        // An empty smsto: address leaves the choice of recipient to the messaging app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        activity.startActivity(intent);
    }
}
