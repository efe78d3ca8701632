package com.norbevia.android.modules.trips.common.listener;

/**
 * Told when the user closes the "add more nights" dialog with its "got it" button.
 */
public interface AddNightsListener {

    void onGotItClicked();
}
