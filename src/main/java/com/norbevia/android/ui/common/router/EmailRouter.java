package com.norbevia.android.ui.common.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the device's mail program with a new message to the address set.
 */
public class EmailRouter {

    private String emailAddress;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void open(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress)));
        } catch (ActivityNotFoundException e) {
            // No mail program is installed on this device.
        }
    }
}
