package com.norbevia.android.ui.common.presenter.base.setup;

import android.app.Activity;

import com.norbevia.android.logic.user.UserService;

/**
 * Prepares a screen's session before it shows anything.
 */
public final class AppSetup {

    private AppSetup() {
    }

    public static void apply(Activity activity, UserService userService) {
        userService.getSession().initialize();
    }
}
