package com.norbevia.android.presentation.web.presenter.client;

/**
 * Makes the web view client of an embedded browser screen.
 */
public final class NavigationHandlerFactory {

    private NavigationHandlerFactory() {
    }

    public static NavigationHandler create() {
        return new NavigationHandler();
    }
}
