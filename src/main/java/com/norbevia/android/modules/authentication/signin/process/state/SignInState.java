package com.norbevia.android.modules.authentication.signin.process.state;

import com.norbevia.logic.common.remote.session.SessionServiceImpl;

/**
 * The state of the sign-in process: a failed or rejected sign-in resets it, so the session counts
 * as not signed in.
 */
public final class SignInState {

    private SignInState() {
    }

    public static void reset() {
        SessionServiceImpl.getInstance().setSessionAuthenticated(false);
    }
}
