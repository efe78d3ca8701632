package com.norbevia.android.presentation.keylessentry.checkin.model;

import android.arch.lifecycle.LiveData;

/**
 * The keyless check-in of one reservation: asking for it again, and where it stands.
 */
public interface KeylessEntryCheckInModel {

    enum KeyState {
        CHECKING_IN,
        FETCHING_KEY,
        SUCCESS,
        ERROR_TRY_AGAIN,
        ERROR
    }

    void requestCheckIn();

    LiveData<KeyState> getStateLiveData();
}
