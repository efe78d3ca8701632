package com.norbevia.android.core.web.booking.details.navigation;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserWithToolbarActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Opens a booking's details page in a screen of its own (the embedded browser with a toolbar) for a result under
 * the request code set beforehand.
 */
public class BookingDetailsRouter {

    private String url;
    private int requestCode;

    public void loadUrl(String url) {
        this.url = url;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, EmbeddedBrowserWithToolbarActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), url), requestCode);
    }
}
