package com.norbevia.android.logic.user;

/**
 * Gives access to the user session.
 */
public class UserService {

    private final UserSession session = new UserSession();

    public UserSession getSession() {
        return session;
    }

    public boolean isSignedIn() {
        return session.isSignedIn();
    }
}
