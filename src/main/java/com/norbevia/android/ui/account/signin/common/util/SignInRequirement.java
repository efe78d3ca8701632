package com.norbevia.android.ui.account.signin.common.util;

import android.app.Activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.user.UserSession;

/**
 * Whether a web screen must sign the user in before its page loads: the cookie store still holds
 * the session of an earlier sign-in, but at the start the servers knew no user for it (her session
 * expired) and she has not signed in since. A guest, who holds no session cookie, a signed-in user
 * and a user who signed out load the page as is.
 */
public final class SignInRequirement {

    /** The cookie that carries the user's session. */
    static final String SESSION_COOKIE = "session";

    private SignInRequirement() {
    }

    public static boolean isSignInRequired(Activity activity) {
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        UserSession session = app.userService().getSession();
        return session.isNotRestored() && !session.isSignedIn()
                && app.cookieService().getCookie(SESSION_COOKIE) != null;
    }
}
