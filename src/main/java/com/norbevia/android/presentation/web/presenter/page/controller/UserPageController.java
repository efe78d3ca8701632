/*
 * Holds the activity, the user service and the country mapper, the same set that
 * LoginPageController takes. No event is overridden, so onUrlLoading returns false and the page
 * callbacks do nothing.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.user.UserService;

/**
 * The embedded browser's controller of the signed-in user's pages.
 */
public class UserPageController implements PageController {

    private final Activity activity;
    private final UserService userService;
    private final CountryMapper countryMapper;

    public UserPageController(Activity activity, UserService userService, CountryMapper countryMapper) {
        this.activity = activity;
        this.userService = userService;
        this.countryMapper = countryMapper;
    }
}
