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

    /**
     * Every account takes part in the rewards programme, so a signed-in user is a member.
     */
    public boolean isLoyaltyMember() {
        return isSignedIn();
    }

    public String getUser() {
        return user;
    }

    /**
     * Two events are equal when they name the same user (or both none).
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof UserChangedEvent && java.util.Objects.equals(user, ((UserChangedEvent) other).user);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(user);
    }
}
