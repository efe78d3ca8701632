package com.norbevia.android.logic.keylessentry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the hotel door lock vendor's mobile key service (the device lock SDK behind
 * KeylessEntryGateway), which can't be had here: it knows no hotel door system, so no entry is
 * registered. A request is answered to each listener with a key that expires at the stay's
 * check-out; the vendor's servers can't be reached, so checking out with it reports an error, and
 * no door is in Bluetooth reach, so opening one reports a failure.
 */
public class DeviceLockService implements KeylessEntryGateway {

    private final List<KeylessEntryListener> listeners = new ArrayList<>();

    @Override
    public void addListener(KeylessEntryListener listener) {
        listeners.add(listener);
    }

    @Override
    public void request(KeylessEntryRequest request) {
        KeylessEntry entry = new UnreachableEntry(request.getCheckOutDate());
        for (KeylessEntryListener listener : new ArrayList<>(listeners)) {
            listener.accept(entry);
        }
    }

    @Override
    public boolean isEntryRegistered(String entryId) {
        return false;
    }

    private static final class UnreachableEntry implements KeylessEntry {

        private final Date expiryDate;

        UnreachableEntry(Date expiryDate) {
            this.expiryDate = expiryDate;
        }

        @Override
        public void accept(CheckOutCallback callback) {
            callback.onError();
        }

        @Override
        public void accept(MobileKeyCallback callback) {
            callback.onFailure();
        }

        @Override
        public Date getExpiryDate() {
            return expiryDate;
        }
    }
}
