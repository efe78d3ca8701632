package com.norbevia.android.feature.common.navigation.factory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.util.UrlProvider;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import timber.log.Timber;

/**
 * Builds the actions that open the app's other screens and web pages from a screen.
 */
public class ActionBuilder {

    private static final String PRESENTATION = "com.norbevia.android.presentation.";

    /**
     * An intent to open from an activity.
     */
    public static class Action {

        private final Activity activity;
        private final Intent intent;

        Action(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        /**
         * Opens the intent; false when no screen on the device takes it.
         */
        public boolean launch() {
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "Cannot open %s", intent);
                return false;
            }
        }

        public void start() {
            launch();
        }
    }

    private static Action screen(Activity activity, String className) {
        return new Action(activity, new Intent().setClassName(activity, PRESENTATION + className));
    }

    public Action openWebPage(Activity activity, String url) {
        return new Action(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public Action aboutOurSort(Activity activity) {
        return screen(activity, "info.sort.order.SortOrderInfoActivity");
    }

    public Action customerCarePortal(Activity activity) {
        return screen(activity, "web.presenter.portal.CustomerCarePortalEmbeddedBrowserActivity");
    }

    public Action deals(Activity activity) {
        return screen(activity, "merch.deals.router.DealsActivity");
    }

    public Action messages(Activity activity) {
        return screen(activity, "notification.inbox.router.NotificationActivity");
    }

    /**
     * The settings screen. The flag (false from the More menu) is not read: the settings screen
     * takes no extra for it.
     */
    public Action settings(Activity activity, boolean fromHomePage) {
        return screen(activity, "settings.common.presenter.SettingsActivity");
    }

    public Action privacyPolicy(Activity activity) {
        return openWebPage(activity, UrlProvider.getBaseUrl() + ConfigurationProvider.getConfigValue(ConfigurationKey.INFO_PRIVACY_POLICY_URL));
    }

    public Action termsAndConditions(Activity activity) {
        return openWebPage(activity, UrlProvider.getBaseUrl() + ConfigurationProvider.getConfigValue(ConfigurationKey.INFO_TERMS_AND_CONDITIONS_URL));
    }

    public Action vrboTermsAndConditions(Activity activity, String url) {
        return openWebPage(activity, url);
    }

    /**
     * Opens the home screen afresh, above nothing else of the app.
     */
    public Action refresh(Activity activity) {
        return new Action(activity, new Intent().setClassName(activity, PRESENTATION + "homepage.presenter.HomePageActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
