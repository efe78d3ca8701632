/*
 * Keeps the activity, an enabled flag and a dialog helper for signing the user in; the constructor
 * only stores them, and no method here reads them.
 */
package com.norbevia.android.ui.common.login.handler;

import android.app.Activity;

import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;

/**
 * Signs the user in for the embedded browser's authentication controller.
 */
public class LoginHandler {

    private final Activity activity;
    private final boolean enabled;
    private final DialogHelper dialogHelper;

    public LoginHandler(Activity activity, boolean enabled, DialogHelper dialogHelper) {
        this.activity = activity;
        this.enabled = enabled;
        this.dialogHelper = dialogHelper;
    }
}
