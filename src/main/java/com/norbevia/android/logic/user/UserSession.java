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
    private volatile boolean notRestored;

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
        notRestored = restored == null;
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setUser(String user) {
        this.user = user;
        notRestored = false;
        listener.onUserChanged(user);
    }

    /**
     * True when the servers knew no user at the start, until the user signs in or out.
     */
    public boolean isNotRestored() {
        return notRestored;
    }

    public String getUser() {
        return user;
    }

    public boolean isSignedIn() {
        return user != null;
    }

    /**
     * Whether the user's reservations are kept on the device: they are for a signed-in user.
     */
    public boolean isCacheEnabled() {
        return isSignedIn();
    }
}
