package com.norbevia.android.presentation.keylessentry.mobilekey.router;

/**
 * The mobile key screen, as its presenter drives it.
 */
public interface KeylessEntryMobileKeyView {

    void requestBluetoothEnable();

    void onDoorOpened();

    /**
     * Closes the screen; unless Bluetooth was not enabled, as a normal close (RESULT_OK).
     */
    void close(boolean isBleNotEnabled);
}
