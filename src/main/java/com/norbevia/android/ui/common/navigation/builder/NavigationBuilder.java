package com.norbevia.android.ui.common.navigation.builder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

/**
 * Builds the intents that lead from a screen to the home screen or to a link.
 */
public class NavigationBuilder {

    /**
     * The home screen, closing the screens above it.
     */
    public Navigation forMainScreen(Activity activity) {
        return new Navigation(activity, new Intent(activity, HomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * The link, opened by the app that handles it.
     */
    public Navigation forLink(Activity activity, String link) {
        return new Navigation(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * One built navigation; launch and navigate both start it.
     */
    public static final class Navigation {

        private final Activity activity;
        private final Intent intent;

        Navigation(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        public void launch() {
            activity.startActivity(intent);
        }

        public void navigate() {
            activity.startActivity(intent);
        }
    }
}
