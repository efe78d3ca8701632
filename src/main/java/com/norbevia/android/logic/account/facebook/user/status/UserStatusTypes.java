package com.norbevia.android.logic.account.facebook.user.status;

/**
 * The states the server reports for the account behind a Facebook token.
 */
public final class UserStatusTypes {

    private UserStatusTypes() {
    }

    /**
     * NEW: no account yet; EXISTING_CONNECTED: an account already joined to Facebook;
     * EXISTING_UNCONNECTED: an account with the same email, not joined yet.
     */
    public enum UserStatus {
        NEW,
        EXISTING_CONNECTED,
        EXISTING_UNCONNECTED
    }
}
