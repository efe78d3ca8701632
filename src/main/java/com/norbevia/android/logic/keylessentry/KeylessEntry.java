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

    /**
     * Where the booking's keyless stay stands (NOT_FOUND: the service knows no such booking).
     */
    Status getStatus();

    /**
     * Whether the guest's room key has been fetched (once checked in).
     */
    boolean isKeyAvailable();

    /**
     * Checks the guest in with the details given (null: none) and fetches the key, telling the
     * callback how it went.
     */
    void process(KeylessEntryCallback callback, KeylessAdditionalReservationParams params);

    enum Status {
        CHECK_IN_OPEN,
        READY_FOR_CHECK_IN,
        CHECKED_IN,
        CHECKED_OUT,
        NOT_FOUND
    }

    interface KeylessEntryCallback {

        /** Why no key could be had: a retry may help, or only the reception can. */
        enum ErrorType {
            ERROR_RETRY_NEEDED,
            ERROR_RECEPTION_NEEDED
        }

        void onCheckInError();

        void onFetchingKey();

        void onCheckInSuccess();

        void onKeyFailed(ErrorType errorType);
    }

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
