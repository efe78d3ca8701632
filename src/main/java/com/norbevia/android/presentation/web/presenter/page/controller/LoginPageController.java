/*
 * Holds the activity, the user service and the country mapper, the same three that
 * UserPageController takes in the same order. No event is overridden, so it never takes an
 * address.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.user.UserService;

/**
 * The embedded browser's controller of the sign-in pages.
 */
public class LoginPageController implements PageController {

    private final Activity activity;
    private final UserService userService;
    private final CountryMapper countryMapper;

    public LoginPageController(Activity activity, UserService userService, CountryMapper countryMapper) {
        this.activity = activity;
        this.userService = userService;
        this.countryMapper = countryMapper;
    }
}
