package com.norbevia.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.common.content.page.PageTypeProvider;
import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.modules.info.phonenumbers.presenter.PhoneNumbersActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.navigation.HomeNavigator;

/**
 * The action bar and options menu that the older tree's Sherlock base activities share. A screen
 * that shows items of its own (call us) inflates and handles them in its own menu methods.
 */
public final class ActivityMenuHelper {

    private static final String TAG = "ActivityMenuHelper";

    private ActivityMenuHelper() {
    }

    /**
     * Shows the app's icon with the title; the icon is no up button, as a screen goes home through
     * back (from a deeplink) or its own items. An activity whose theme has no action bar passes null.
     */
    public static void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Logs the selected item; the screen that put it in the menu acts on it.
     */
    public static void handleMenuItem(MenuItem item) {
        AppLogger.log(TAG, "Menu item selected: " + item.getItemId());
    }

    /**
     * The shared menu adds no item of its own; true lets the menu show the screen's items.
     */
    public static boolean createOptionsMenu(Activity activity, Menu menu) {
        return true;
    }

    /**
     * Goes back to the home screen, closing the screens above it.
     */
    public static void navigateHome(Activity activity) {
        HomeNavigator.navigateHome(activity);
    }

    /**
     * Opens the phone numbers screen with the number of the page that the screen shows.
     */
    public static void callUs(Activity activity) {
        Intent intent = new Intent(activity, PhoneNumbersActivity.class);
        if (activity instanceof PageTypeProvider) {
            intent.putExtra(IntentExtraKey.PAGE_SPECIFIC_PHONE_NUMBER.getKey(), ((PageTypeProvider) activity).getPageType());
        }
        activity.startActivity(intent);
    }

    /**
     * Back from a screen that a deeplink opened: the home screen, as there is no screen below it.
     */
    public static void navigateBackFromDeeplink(Activity activity) {
        navigateHome(activity);
    }

    /**
     * Back to the screen below: this one closes.
     */
    public static void navigateBack(Activity activity) {
        activity.finish();
    }

    /**
     * The height of the screen's action bar from its theme, in pixels; 0 when the theme sets none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
