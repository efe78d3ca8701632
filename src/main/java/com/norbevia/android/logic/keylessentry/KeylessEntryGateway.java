package com.norbevia.android.logic.keylessentry;

/**
 * The keyless entry service: a request for a reservation's key is answered, once the service has
 * it, to each listener added.
 */
public interface KeylessEntryGateway {

    void addListener(KeylessEntryListener listener);

    void request(KeylessEntryRequest request);

    /**
     * Whether the service knows the entry (the hotel's door system) of this id.
     */
    boolean isEntryRegistered(String entryId);

    interface KeylessEntryListener {

        void accept(KeylessEntry keylessEntry);
    }
}
