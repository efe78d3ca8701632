package com.norbevia.android.modules.tablet.common;

import android.app.Activity;

/**
 * The tablet screens after a sign-in or sign-out.
 */
public final class TabletSignInHelper {

    private TabletSignInHelper() {
    }

    /**
     * The action bar is made again, so its account item shows who is signed in now.
     */
    public static void refreshSignInState(Activity activity) {
        activity.invalidateOptionsMenu();
    }
}
