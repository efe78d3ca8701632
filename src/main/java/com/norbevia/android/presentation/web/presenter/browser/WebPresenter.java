package com.norbevia.android.presentation.web.presenter.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/**
 * Opens a web page in the device's browser: set the url, build, then launch from a screen.
 */
public class WebPresenter {

    private String url;
    private Intent intent;

    public void setUrl(String url) {
        this.url = url;
    }

    public void build() {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public void launch(Activity activity) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No browser for %s", url);
        }
    }
}
