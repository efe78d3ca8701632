package com.norbevia.android.logic.user;

import java.util.concurrent.Callable;

/**
 * The signed-in user of this run, by name; null when nobody is signed in.
 */
public class UserSession {

    /**
     * Told of each change of user.
     */
    public interface Listener {
        void onUserChanged(String user);
    }

    private final Listener listener;
    private final Callable<String> signedInUser;
    private volatile String user;
    private volatile boolean initialized;

    /**
     * @param signedInUser asks who is signed in on the servers, null for nobody
     */
    public UserSession(Listener listener, Callable<String> signedInUser) {
        this.listener = listener;
        this.signedInUser = signedInUser;
    }

    /**
     * Restores the user that the servers know as signed in.
     */
    public void initialize() throws Exception {
        String restored = signedInUser.call();
        if (restored != null) {
            setUser(restored);
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setUser(String user) {
        this.user = user;
        listener.onUserChanged(user);
    }

    public String getUser() {
        return user;
    }

    public boolean isSignedIn() {
        return user != null;
    }
}
