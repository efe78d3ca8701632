package com.norbevia.android.ui.account.signin.common.util;

import android.app.Activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.user.UserSession;

/**
 * Whether a web screen must sign the user in before its page loads: the cookie store still holds
 * the session of an earlier sign-in, but the servers no longer know the user as signed in (her
 * session expired). A guest, who holds no session cookie, and a signed-in user load the page as
 * is, and so does everybody before the session has been asked for the user.
 */
public final class SignInRequirement {

    /** The cookie that carries the user's session. */
    static final String SESSION_COOKIE = "session";

    private SignInRequirement() {
    }

    public static boolean isSignInRequired(Activity activity) {
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        UserSession session = app.userService().getSession();
        return session.isInitialized() && !session.isSignedIn()
                && app.cookieService().getCookie(SESSION_COOKIE) != null;
    }
}
