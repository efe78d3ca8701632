/*
 * Opens a url in the device's browser in three calls: setUrl, then setupRequest, then navigate.
 * Each call reads what the one before it stored.
 */
package com.norbevia.android.presentation.web.presenter.legal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a legal page (its url) in the device's browser.
 */
public class WebPresenter {

    private String url;
    private Intent request;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The url is read here, not in navigate, so a later setUrl needs another setupRequest.
     */
    public void setupRequest() {
        request = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public void navigate(Activity activity) {
        activity.startActivity(request);
    }
}
