package com.norbevia.android.logic.keylessentry;

import java.util.Date;

/**
 * A room key that the keyless entry service handed out. It reports the outcome of what was asked
 * of it (checking out, opening the door) to the callback it is given.
 */
public interface KeylessEntry {

    void accept(CheckOutCallback callback);

    void accept(MobileKeyCallback callback);

    Date getExpiryDate();

    interface CheckOutCallback {

        void onSuccess();

        void onFailure();

        void onError();
    }

    interface MobileKeyCallback {

        void onSuccess();

        /** The door could not be reached over Bluetooth. */
        void onFailure();

        void onError();

        void onOpenError();
    }
}
