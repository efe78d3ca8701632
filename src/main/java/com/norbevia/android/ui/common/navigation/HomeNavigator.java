package com.norbevia.android.ui.common.navigation;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

/**
 * Goes back to the home screen, closing the screens above it.
 */
public final class HomeNavigator {

    private HomeNavigator() {
    }

    public static void navigateHome(Activity activity) {
        activity.startActivity(new Intent(activity, HomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
