package com.norbevia.android.logic.util;

import android.content.Context;

import com.norbevia.android.di.component.AppComponent;

/**
 * What the search criteria bar asks of the device and the session: the screen's width and whether
 * the user is signed in.
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    /**
     * The screen's width in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Whether a user is signed in, from the session of the application's component.
     */
    public static boolean isLoggedIn(Context context) {
        return AppComponent.AppComponentHelper.get(context).userService().isLoggedIn();
    }
}
