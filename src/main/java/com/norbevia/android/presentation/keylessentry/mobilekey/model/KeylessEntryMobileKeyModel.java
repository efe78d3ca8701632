package com.norbevia.android.presentation.keylessentry.mobilekey.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.keylessentry.KeylessEntry;

/**
 * The mobile key of one reservation: the key the service handed out, and where opening the door
 * stands.
 */
public interface KeylessEntryMobileKeyModel {

    enum Status {
        OPENING_DOOR,
        OPENED_DOOR,
        OPEN_ERROR_BLUETOOTH,
        OPEN_ERROR
    }

    void openDoor();

    LiveData<Status> getStatus();

    LiveData<KeylessEntry> getKey();
}
