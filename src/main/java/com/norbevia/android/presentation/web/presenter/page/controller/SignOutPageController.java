/*
 * Holds a sign-out handler and the activity, in the reverse of ExitPageController's argument
 * order. It overrides no event, so every page event gets the interface default.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;

/**
 * The embedded browser's controller of the sign-out pages.
 */
public class SignOutPageController implements PageController {

    private final SignOutHandler signOutHandler;
    private final Activity activity;

    public SignOutPageController(SignOutHandler signOutHandler, Activity activity) {
        this.signOutHandler = signOutHandler;
        this.activity = activity;
    }
}
