package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;

/**
 * The embedded browser's controller of the pages that leave the screen.
 */
public class ExitPageController implements PageController {

    private final Activity activity;
    private final SignOutHandler signOutHandler;

    public ExitPageController(Activity activity, SignOutHandler signOutHandler) {
        this.activity = activity;
        this.signOutHandler = signOutHandler;
    }
}
