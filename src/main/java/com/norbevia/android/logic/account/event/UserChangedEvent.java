package com.norbevia.android.logic.account.event;

/**
 * The user changed: signed in (with a name) or signed out.
 */
public class UserChangedEvent {

    private final String user;

    public UserChangedEvent(String user) {
        this.user = user;
    }

    public boolean isSignedIn() {
        return user != null;
    }

    public String getUser() {
        return user;
    }
}
