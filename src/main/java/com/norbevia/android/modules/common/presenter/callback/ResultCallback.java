package com.norbevia.android.modules.common.presenter.callback;

/**
 * Hears what the user did from the account menu.
 */
public interface ResultCallback {

    /**
     * An account action was taken (the user signed out).
     */
    void onAccountAction(Object accountActionData);

    /**
     * The user asked to sign out.
     */
    void onLogoutRequested();
}
