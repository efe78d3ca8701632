package com.norbevia.android.modules.common.navigation.builder;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.search.form.router.SearchFormActivity;

/**
 * Builds the intent that opens another screen from the old tree's screens.
 */
public class NavigationBuilder {

    private Activity activity;
    private Intent intent;

    /**
     * The search form (the manifest's), with no extras.
     */
    public NavigationBuilder toSearchForm(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, SearchFormActivity.class);
        return this;
    }

    /**
     * The search form, whose own voice button starts the voice search: the form reads no extra
     * that would start it.
     */
    public NavigationBuilder toVoiceSearchForm(Activity activity) {
        return toSearchForm(activity);
    }

    public Navigation build() {
        return new Navigation(activity, intent);
    }

    /** A built navigation: start() opens the screen. */
    public static final class Navigation {

        private final Activity activity;
        private final Intent intent;

        Navigation(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        public void start() {
            activity.startActivity(intent);
        }
    }
}
