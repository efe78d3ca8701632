package com.norbevia.android.modules.chp.navigationdrawer;

/**
 * Hears the drawer rows' own requests.
 */
public interface DrawerMenuListener {

    /**
     * The signed-out user asked to sign in from the drawer's header.
     */
    void onSignInRequested();
}
