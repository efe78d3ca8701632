package com.norbevia.android.logic.user;

/**
 * Names the signed-in user.
 */
public interface UserIdProvider {

    /**
     * The signed-in user's id, null when signed out.
     */
    String getUserId();

    boolean isSignedIn();
}
