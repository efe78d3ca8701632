package com.norbevia.android.presentation.web.presenter.page.controller;

import com.norbevia.android.ui.common.login.handler.LoginHandler;

/**
 * The embedded browser's controller of the authentication pages.
 */
public class AuthPageController implements PageController {

    private final LoginHandler loginHandler;

    public AuthPageController(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }
}
