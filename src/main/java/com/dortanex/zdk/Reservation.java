package com.dortanex.zdk;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A ${@link Reservation} object represents a reservation in the Dortanex platform.
 * It can be retrieved only from the main {@link DortanexManager}. When you retrieve a ${@link Reservation} from the
 * remote servers it is updated locally with the main ${@link DortanexManager} and is accessible from any point in the
 * application by using the function ${@link DortanexManager#findReservations(FindParameters, OnFindReservationsListener)}
 * Different methods on the ${@link Reservation} object will allow to check-in, check-out, share the reservations keys, etc.
 */
public interface Reservation {

    /**
     * A literal key string that must be matched exactly wherever the transaction id is read from
     * or written to a property map.
     */
    public static final String PROPERTY_KEY_PAYMENT_TRANSACTION_ID = "payment_provider_transaction_id";

    /**
     * The possible states of a reservation:
     * <ul>
     * <li>{@link #UNAUTHORIZED} the reservation is registered in the Dortanex platform and has an assigned reservation state
     * </li>
     * <li>{@link #AUTHORIZED} the guest has agreed on the terms, provided credit card details, etc.
     * </li>
     * <li>{@link #CHECKED_IN} the guest has checked-in the reservation and have successfully claimed their key
     * </li>
     * <li>{@link #INHOUSE} the guest has checked-in the reservation in the PMS
     * </li>
     * <li>{@link #CHECKED_OUT} the guest has checked out of the hotel
     * </li>
     * <li>{@link #UNHANDLED_RESERVATION} the reservation is active and is not yet owned by a guest, and it is not known if the guest
     *      will become the first to claim the key
     * </li>
     * <li>{@link #PENDING_CHECKOUT} the guest is in the process of checking out
     * </li>
     * <li>{@link #PENDING_CHECKIN} the guest is in the process of checking in
     * </li>
     * <li>The reservation is {@link #PRE_CHECKED_IN} the same day as the arrival date but the guest has
     * not yet arrived in the hotel and a key has not been claimed yet
     * </li>
     * </ul>
     */
    public enum ReservationState {
        /**
         * Declaration order fixes the ordinals. Anything that stores or compares ordinals depends
         * on it, so append new states at the end.
         */
        UNAUTHORIZED, AUTHORIZED, CHECKED_IN, INHOUSE, CHECKED_OUT, UNHANDLED_RESERVATION, PENDING_CHECKOUT, PENDING_CHECKIN, PRE_CHECKED_IN
    }

    /**
     * Checks in the Reservation, regardless of dates.
     *
     * @param listener ${@link OnCheckInListener} call back assigned to the function.
     */
    void checkIn(ReservationParameters reservationParameters, OnCheckInListener listener);

    /**
     * Checks out the Reservation. Optionally uses the &quot;locale&quot; parameter to provide send the locale of the guest
     *
     * @param listener ${@link OnCheckOutListener} call back assigned to the function.
     */
    void checkOut(ReservationParameters reservationParameters, OnCheckOutListener listener);

    /**
     * Returns the list of properties with the corresponding keys and values provided in the Reservation.
     * If there are no properties, it returns an empty Array.
     *
     * @param listener ${@link OnFetchPropertiesListener} call back assigned to the function.
     * @deprecated Use {@link #getProperties()} instead.
     */
    @Deprecated
    void fetchProperties(CachePolicy cachePolicy, OnFetchPropertiesListener listener);

    /**
     * Returns the folio from the PMS for this Reservation.
     *
     * @param listener ${@link OnFetchFolioListener} call back assigned to the function.
     */
    void fetchFolio(CachePolicy cachePolicy, OnFetchFolioListener listener);

    /**
     * Returns some basic information about the room state.
     *
     * @param listener ${@link OnFetchRoomStateListener} call back assigned to the function.
     */
    void fetchRoomState(OnFetchRoomStateListener listener);

    /**
     * Returns list of available rooms.
     *
     * @param listener ${@link OnFetchAvailableRoomsListener} call back assigned to the function.
     */
    void fetchAvailableRooms(OnFetchAvailableRoomsListener listener);

    /**
     * Assigns a room to the reservation if it is available.
     *
     * @param listener ${@link OnReservationUpdateListener} call back assigned to the function.
     */
    void assignRoom(Room room, OnReservationUpdateListener listener);

    /**
     * Unassigns any room previously assigned.
     *
     * @param listener ${@link OnReservationUpdateListener} call back assigned to the function.
     */
    void unassignRoom(OnReservationUpdateListener listener);

    /**
     * Updates information of the guest originally assigned for the reservation.
     * Guest object only accepts firstName, lastName, email and phoneNumber fields, any other value will be ignored.
     *
     * @param listener ${@link OnReservationGuestUpdateListener} call back assigned to the function.
     */
    void updateGuest(Guest guest, OnReservationGuestUpdateListener listener);

    /**
     * Informs the Reservation of a payment it should perform.
     *
     * @param paymentMethod The payment method to be used.
     * @param listener      ${@link OnReservationUpdateListener} call back assigned to the function.
     */
    void makePayment(String paymentMethod, OnReservationUpdateListener listener);

    /**
     * Updates the PMS when a payment transaction has been performed.
     *
     * @param listener ${@link OnReservationPaymentRegisterListener} call back assigned to the function.
     */
    void registerPayment(List<PaymentWindow> paymentWindows, String type, OnReservationPaymentRegisterListener listener);

    /**
     * Updates the PMS when a payment transaction has been performed.
     *
     * @param listener           ${@link OnReservationPaymentRegisterListener} call back assigned to the function.
     * @param additionalProperty Optional paramter. Hash map like parameter.
     */
    void registerPayment(List<PaymentWindow> paymentWindows, String type, Map<String, String> additionalProperty, OnReservationPaymentRegisterListener listener);

    /**
     * Updates the PMS when a payment transaction has been performed.
     *
     * @param listener ${@link OnReservationPaymentRegisterListener} call back assigned to the function.
     */
    void registerDepositPayment(long amount, String transactionId, OnReservationPaymentRegisterListener listener);

    /**
     * Updates the PMS when a payment transaction has been performed.
     *
     * @param listener           ${@link OnReservationPaymentRegisterListener} call back assigned to the function.
     * @param additionalProperty Optional paramter. Hash map like parameter.
     */
    void registerDepositPayment(long amount, String transactionId, Map<String, String> additionalProperty, OnReservationPaymentRegisterListener listener);

    /**
     * Fetches the state of the Reservation on the Dortanex Platform.
     *
     * @return The ${@link ReservationState} (eg. {@link ReservationState#CHECKED_IN} or {@link ReservationState#CHECKED_OUT}) from the reservation.
     */
    ReservationState getReservationState();

    /**
     * Claims the reservation key with the secure unlock code.
     * In case there are more than 1 reservation under the same unlock code then all reservation keys are claimed.
     *
     * @param claimCode A claiming code previously retrieved from the PMS came (usually via email).
     * @param listener  ${@link OnReservationKeyClaimListener} call back assigned to the function.
     */
    void claimKey(String claimCode, OnReservationKeyClaimListener listener);

    /**
     * Shares the ${@link Reservation} object through a push provider using the email of another user.
     *
     * @param listener ${@link OnReservationShareListener} call back assigned to the function.
     */
    void share(String email, OnReservationShareListener listener);

    /**
     * Fetches an updated copy of the Reservation from the remote server.
     *
     * @param listener ${@link OnReservationFetchListener} call back assigned to the function.
     */
    void fetchCurrent(OnReservationFetchListener listener);

    /**
     * Fetches an updated copy of the Reservation from the remote server.
     *
     * @param cachePolicy How a reservation will be fetched.
     * @param listener    ${@link OnReservationFetchListener} call back assigned to the function.
     * @deprecated Use {@link #fetchCurrent(OnReservationFetchListener)} instead.
     */
    @Deprecated
    void fetchCurrent(CachePolicy cachePolicy, OnReservationFetchListener listener);

    /**
     * Returns a ${@link Key} object containing the unlock credentials. Normally claiming the key is done after a successful {@link #claimKey(String, OnReservationKeyClaimListener)}
     * but in the cores cases where the reservation has issued some other {@link Key}s (eg. a clone key issued to another guest) then this method
     * might be needed.
     */
    Key getKey();

    /**
     * Returns the PMS reference for the current Reservation.
     * PMS reference is a reference created by an external system once a reservation is made.
     *
     */
    String getPMSReference();

    /**
     * Returns the estimated time of arrival set at the moment of checkin.
     *
     */
    Date getEstimatedArrivalAt();

    /**
     * Returns the identifier for the assigned room if the room is already assigned.
     */
    String getAssignedRoomId();

    /**
     * Returns true or false based on if a room has been assigned or not.
     *
     */
    boolean hasRoomAssigned();

    /**
     * Returns the site object associated with this reservation
     *
     */
    Site getSite();

    /**
     * Returns the guest object associated with this reservation
     *
     */
    Guest getGuest();

    /**
     * Returns the ZUID of the current Reservation.
     * ZUID is a unique identifier for the reservation across the Dortanex Platform.
     *
     */
    String getZuid();

    /**
     * Returns the date this reservation was created in the Dortanex platform.
     *
     */
    Date getCreatedAt();

    /**
     * Returns the date of the last update received from the PMS for this reservation.
     *
     */
    Date getUpdatedAt();

    /**
     * Returns the Checkin date of the Reservation.
     *
     */
    Date getCheckinAt();

    /**
     * Returns the Checkout date of the Reservation.
     *
     */
    Date getCheckoutAt();

    /**
     * Returns the deposit information associated with the current reservation.
     *
     * @param listener ${@link OnFetchDepositInfoListener} call back assigned to the function.
     */
    void fetchDepositInfo(CachePolicy cachePolicy, OnFetchDepositInfoListener listener);

    /**
     * Returns the a non-blank string notes associated with the current reservation.
     *
     */
    String getNotes();

    /**
     * Returns a Map of references keyed to reference_numbers.
     * @return Map of reference_numbers to references
     */
    Map<String, String> getReferences();

    /**
     * Returns the list of properties with the corresponding keys and values provided in the Reservation.
     * If there are no properties, it returns an empty Map.
     *
     * @return A <String, String> Map<> containing all attached properties.
     */
    Map<String, String> getProperties();

    /**
     * Kept only for the deprecated fetchProperties. getProperties returns the properties directly,
     * with no callback.
     */
    @Deprecated
    interface OnFetchPropertiesListener {
        /**
         * Will provide the list of properties.
         *
         * @param properties A <String, String> Map<> containing all attached properties.
         */
        void onFetchPropertiesFinished(Map<String, String> properties);

        /**
         * Will provide an ${@link ErrorType} in case the list of properties could not be fetched.
         *
         * @param error The type of error returned.
         */
        void onFetchPropertiesFailed(ErrorType error);
    }

    /**
     * A successful check-in passes no data. Read getReservationState afterwards for the new state.
     */
    interface OnCheckInListener {
        /**
         * Will provide a positive response from the check-in operation.
         */
        void onCheckIn();

        /**
         * Will provide a negative response from the check-in operation.
         *
         * @param error The type of error returned.
         */
        void onCheckInFailed(ErrorType error);
    }

    /**
     * As with check-in, success carries no data.
     */
    interface OnCheckOutListener {
        /**
         * Will provide a positive response from the check-out operation.
         */
        void onCheckOut();

        /**
         * Will provide a negative response from the check-out operation.
         *
         * @param error The type of error returned.
         */
        void onCheckOutFailed(ErrorType error);
    }

    /**
     * All amounts in the folio this delivers are in the smallest currency unit.
     */
    interface OnFetchFolioListener {
        /**
         * Will provide the folio object.
         *
         * @param folio The folio object.
         */
        void onFetchFolioFinished(Folio folio);

        /**
         * Will provide an ${@link ErrorType} in case the folio could not be fetched.
         *
         * @param error The type of error returned.
         */
        void onFetchFolioFailed(ErrorType error);
    }

    /**
     * Success delivers a RoomState object. A failure, including PERMISSION_ERROR, arrives only as
     * an ErrorType.
     */
    interface OnFetchRoomStateListener {
        /**
         * Will provide the reservation room state. This object will allow to chech the current state of the Reservation keys
         * and the current room State on the PMS.
         */
        void onFetchRoomStateFinished(RoomState roomState);

        /**
         * Will provide an ${@link ErrorType} in case the room state could not be fetched.
         * One of the possible errors is the {@link ErrorType#PERMISSION_ERROR}, which is triggered
         * when the ${@link Reservation} object has not generated any key.
         * Eg. when it requests a room state for a reientation before this was claimed.
         *
         * @param error The type of error returned.
         */
        void onFetchRoomStateFailed(ErrorType error);
    }

    /**
     * The rooms delivered here are the ones to pass to assignRoom.
     */
    interface OnFetchAvailableRoomsListener {
        /**
         * Will provide the array of rooms that can be assigned to the reservation.
         */
        void onFetchAvailableRoomsFinished(List<Room> rooms);

        /**
         * Will provide an ${@link ErrorType} in case the list of rooms that can be assigned to this Reservation could not be fetched.
         *
         * @param error The type of error returned.
         */
        void onFetchAvailableRoomsFailed(ErrorType error);
    }

    /**
     * Shared by assignRoom, unassignRoom and makePayment, so the callback alone does not say which
     * operation finished.
     */
    interface OnReservationUpdateListener {
        /**
         * Will provide a positive response from the reservation update operation.
         */
        void onReservationUpdated();

        /**
         * Will provide a negative response from the reservation update operation.
         *
         * @param error The type of error returned.
         */
        void onReservationUpdateFailed(ErrorType error);
    }

    /**
     * Success carries no guest data. Only the guest fields accepted by updateGuest are applied.
     */
    interface OnReservationGuestUpdateListener {
        /**
         * Will provide a positive response from the reservation guest update operation.
         */
        void onReservationGuestUpdated();

        /**
         * Will provide a negative response from the reservation guest update operation.
         *
         * @param error The type of error returned.
         */
        void onReservationGuestUpdateFailed(ErrorType error);
    }

    /**
     * Of these listeners, only this one returns an object on success: the Payment produced by
     * registerPayment or registerDepositPayment.
     */
    interface OnReservationPaymentRegisterListener {
        /**
         * Will provide a positive response from the register payment operation.
         *
         * @param payment The payment object instance representing the received payment.
         */
        void onReservationPaymentRegistered(Payment payment);

        /**
         * Will provide a negative response from the register payment operation.
         *
         * @param error The type of error returned.
         */
        void onReservationPaymentRegisterFailed(ErrorType error);
    }

    /**
     * Claiming by code may claim several reservations at once, yet success reports none of them.
     */
    interface OnReservationKeyClaimListener {
        /**
         * Will provide a positive response from the key claim operation.
         */
        void onReservationKeyClaimed();

        /**
         * Will provide a negative response from the key claim operation.
         *
         * @param error The type of error returned.
         */
        void onReservationKeyClaimFailed(ErrorType error);
    }

    /**
     * Success carries no data about the recipient.
     */
    interface OnReservationShareListener {
        /**
         * Will provide a positive response if the reservation has been shared to another user.
         */
        void onReservationShared();

        /**
         * Will provide a negative response if the reservation has not been shared to another user.
         *
         * @param error The type of error returned.
         */
        void onReservationSharedFailed(ErrorType error);
    }

    /**
     * Success passes nothing; the refreshed reservation is not handed to the listener.
     */
    interface OnReservationFetchListener {
        /**
         * Will provide a positive response that a Reservation has been fetched from the PMS.
         *
         */
        void onReservationFetched();

        /**
         * Will provide a negative response that a Reservation has not been fetched from the PMS.
         *
         * @param error The type of error returned.
         */
        void onReservationFetchFailed(ErrorType error);
    }

    /**
     * Success delivers a DepositInfo object; a failure delivers only an ErrorType.
     */
    interface OnFetchDepositInfoListener {
        /**
         * Will provide the deposit information.
         *
         * @param depositInfo An instance of ${@link DepositInfo} which represents the deposit information retrieved from the remote.
         */
        void onFetchDepositInfoFinished(DepositInfo depositInfo);

        /**
         * Will provide an ${@link ErrorType} in case the deposit could not be fetched.
         *
         * @param error The type of error returned.
         */
        void onFetchDepositInfoFailed(ErrorType error);
    }

    /**
     * Holds the caller's map by reference, not a copy. Later changes to that map show up here, and
     * getParameters returns the live map.
     */
    class ReservationParameters {
        /**
         * Starts empty and is only ever replaced by a non-null map, so getParameters never returns
         * null.
         */
        private Map<String, String> mParameters = new HashMap<>();

        public ReservationParameters(final Map<String, String> parameters) {
            setParameters(parameters);
        }

        public Map<String, String> getParameters() {
            return mParameters;
        }

        public void setParameters(final Map<String, String> parameters) {
            // A null argument empties the held map in place. If that map came from a caller
            // earlier, the caller's map is emptied too.
            if (parameters != null) {
                mParameters = parameters;
            } else {
                mParameters.clear();
            }
        }
    }
}
