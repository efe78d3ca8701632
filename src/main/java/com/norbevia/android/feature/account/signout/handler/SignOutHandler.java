package com.norbevia.android.feature.account.signout.handler;

import com.norbevia.android.logic.user.UserService;

import timber.log.Timber;

/**
 * Signs the user out of this app and then runs the caller's completion.
 */
public class SignOutHandler {

    private final UserService userService;

    public SignOutHandler(UserService userService) {
        this.userService = userService;
    }

    /**
     * @param userRequested true when the user asked for it (a menu row), false when the app signs
     *                      the user out on its own
     * @param onSignedOut   run once the session holds no user
     */
    public void execute(boolean userRequested, Runnable onSignedOut) {
        Timber.d("Sign out (asked by the user: %s)", userRequested);
        userService.getSession().setUser(null);
        onSignedOut.run();
    }
}
