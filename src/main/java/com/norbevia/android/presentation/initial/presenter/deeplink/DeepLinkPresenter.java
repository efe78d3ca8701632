package com.norbevia.android.presentation.initial.presenter.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.presentation.initial.presenter.InitialActivity;

/**
 * Follows one of the app's deep links from inside the app: the launch screen opens with the link
 * as its data, as it does for a link opened from outside.
 */
public class DeepLinkPresenter {

    private final Activity activity;
    private String url;

    public DeepLinkPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void handleDeepLink() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), activity, InitialActivity.class));
    }
}
