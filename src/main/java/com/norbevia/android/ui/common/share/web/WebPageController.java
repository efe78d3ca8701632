/*
 * Opens a URL with an ACTION_VIEW intent from the held activity, so the system picks the app that
 * handles the address.
 */
package com.norbevia.android.ui.common.share.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page in the device's browser.
 */
public class WebPageController {

    private final Activity activity;

    public WebPageController(Activity activity) {
        this.activity = activity;
    }

    public void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
