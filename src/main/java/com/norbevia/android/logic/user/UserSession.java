package com.norbevia.android.logic.user;

/**
 * The signed-in user of this run, by name; null when nobody is signed in.
 */
public class UserSession {

    private volatile String user;
    private volatile boolean initialized;

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public boolean isSignedIn() {
        return user != null;
    }
}
