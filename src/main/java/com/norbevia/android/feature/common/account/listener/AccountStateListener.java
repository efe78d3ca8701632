package com.norbevia.android.feature.common.account.listener;

/**
 * A screen that hears how the user's account and country change while it is open.
 */
public interface AccountStateListener {

    /**
     * The user has signed in on the sign-in screen that this one opened.
     */
    void onSignInSucceeded();

    /**
     * The point of sale (the country) has changed.
     */
    void onPosChanged();

    /**
     * A change of the point of sale was given up.
     */
    void onPosChangeCancelled();
}
