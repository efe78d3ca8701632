package com.norbevia.android.logic.facebook.data;

import com.facebook.login.LoginManager;

/**
 * The app's Facebook login session (the Facebook SDK's): a sign-in that cannot go on with the
 * Facebook login closes it, so that the next attempt starts with a fresh login.
 */
public class CurrencyFormatter {

    public void logOut() {
        LoginManager.getInstance().logOut();
    }
}
