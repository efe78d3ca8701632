/*
 * Opens the help address, read from a string resource, in whatever app handles a view intent for
 * it, starting from the given activity.
 */
package com.norbevia.android.ui.common.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.R;

/**
 * Opens the help pages in the device's browser.
 */
public final class HelpLauncher {

    private HelpLauncher() {
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.pdp_help_url))));
    }
}
