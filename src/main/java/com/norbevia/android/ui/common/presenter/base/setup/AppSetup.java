package com.norbevia.android.ui.common.presenter.base.setup;

import android.app.Activity;

import com.norbevia.android.logic.user.UserService;

/**
 * Prepares a screen's session before it shows anything: a session that holds no signed-in user
 * starts signed out.
 */
public final class AppSetup {

    private AppSetup() {
    }

    public static void apply(Activity activity, UserService userService) {
        if (!userService.isSignedIn()) {
            userService.getSession().setUser(null);
        }
    }
}
