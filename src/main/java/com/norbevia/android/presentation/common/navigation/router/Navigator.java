package com.norbevia.android.presentation.common.navigation.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import timber.log.Timber;

/**
 * Builds the navigations that the inbox's messages offer: "get started" leads to the home screen,
 * a link to a page opens it in the device's browser.
 */
public class Navigator {

    /**
     * An intent to start from an activity.
     */
    public static class Navigation {

        private final Activity activity;
        private final Intent intent;

        Navigation(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        public void navigate() {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "Cannot open %s", intent);
            }
        }

        public void open() {
            navigate();
        }
    }

    public Navigation forGetStarted(Activity activity) {
        return new Navigation(activity, new Intent(activity, HomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public Navigation forUrl(Activity activity, String url) {
        return new Navigation(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
