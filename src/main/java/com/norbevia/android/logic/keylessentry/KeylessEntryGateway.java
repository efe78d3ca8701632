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

    /**
     * Whether the id is one of a reservation the service can check in (an itinerary id).
     */
    boolean isValid(String reservationId);

    /**
     * The check-in's parameters for the user of the token: the guest's details, none without a
     * user or details.
     */
    KeylessAdditionalReservationParams createParams(String userToken, KeylessAdditionalReservationParams details);

    interface KeylessEntryListener {

        void accept(KeylessEntry keylessEntry);
    }
}
