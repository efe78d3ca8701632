package com.norbevia.android.presentation.keylessentry.mobilekey.presenter;

import com.norbevia.android.presentation.keylessentry.mobilekey.model.KeylessEntryMobileKeyModel;
import com.norbevia.android.presentation.keylessentry.mobilekey.router.KeylessEntryMobileKeyView;

/**
 * Bound to the mobile key screen: starting opens the door through the model; an opened door goes
 * to the view, a door out of Bluetooth reach asks for Bluetooth, and a door that could not be
 * opened closes the screen without a normal result. Closing from the screen is a normal close.
 */
public class KeylessEntryMobileKeyPresenter {

    private final KeylessEntryMobileKeyModel model;
    private final KeylessEntryMobileKeyView view;
    private String roomNumber;

    public KeylessEntryMobileKeyPresenter(KeylessEntryMobileKeyModel model, KeylessEntryMobileKeyView view) {
        this.model = model;
        this.view = view;
        model.getStatus().observeForever(status -> {
            switch (status) {
                case OPENED_DOOR:
                    view.onDoorOpened();
                    break;
                case OPEN_ERROR_BLUETOOTH:
                    view.requestBluetoothEnable();
                    break;
                case OPEN_ERROR:
                    view.close(true);
                    break;
                default:
                    break;
            }
        });
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void start() {
        model.openDoor();
    }

    public void onCloseClicked() {
        view.close(false);
    }
}
