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

    /**
     * The guest's details that the user last saved for the booking of this confirmation number,
     * none when nothing is saved.
     */
    KeylessAdditionalReservationParams loadReservationParams(String userId, String confirmationNumber);

    void saveReservationParams(String userId, String confirmationNumber, KeylessAdditionalReservationParams params);

    /**
     * Fresh details (all blank) for the booking of this confirmation number.
     */
    KeylessAdditionalReservationParams createReservationParams(String confirmationNumber);

    /**
     * Adds the guest's details to the reservation, for the check-in of the user of the token.
     */
    void addDetails(String userToken, String reservationId, KeylessAdditionalReservationParams params);

    /**
     * Whether the guest has checked in at the hotel of this id (through this service, while the
     * app runs).
     */
    boolean isCheckedIn(String hotelId);

    /**
     * The request last made for the booking of this confirmation number, none when there was none.
     */
    KeylessEntryRequest findRequest(String confirmationNumber);

    interface KeylessEntryListener {

        void accept(KeylessEntry keylessEntry);

        /**
         * The service could not be asked (no answer came).
         */
        default void onStatusUnavailable() {
        }
    }
}
