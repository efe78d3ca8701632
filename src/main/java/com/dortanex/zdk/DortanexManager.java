package com.dortanex.zdk;

import com.dortanex.sdk.c.j;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every remote call here reports back through a listener with one success method and one failure
 * method that takes an ErrorType.
 */
public interface DortanexManager {

    /**
     * Returns the device ZUID.
     * ZUID is a unique identifier for the device across the Dortanex Platform.
     *
     */
    String getDeviceZuid();

    /**
     * Returns the key from the device containing the unlock credentials by its ZUID.
     *
     * @param keyZuid The ZUID of the key. (eg. <em>540ab521-669e-4592-b5ec-37efa28e6846</em>).
     */
    Key getKeyByZuid(String keyZuid);

    /**
     * Returns the key from the device containing the unlock credentials by door reference.
     *
     * @param doorReference The door ZUID or door reference (eg. <em>874325</em>).
     */
    Key getKeyByDoorReference(String doorReference);

    /**
     * Search reservations based on the given parameters.
     * The parameters used to find the reservation must be part of the reservation that exists on the PMS.
     * To match the reservation the known properties must match what is provided in the call.
     *
     * @param findParameters ${@link FindParameters} object used to perform the search.
     * @param listener       ${@link OnFindReservationsListener} call back assigned to the function.
     */
    void findReservations(FindParameters findParameters, OnFindReservationsListener listener);

    /**
     * Search reservations using a confirmation reference together with first name and last name.
     * You must provide enough details to match what is stored in the PMS.
     * In some cases it is simply not enough to provide ONLY the reservation reference
     * and firstname/lastname so you might want to provide check in/check out date to it.
     *
     * This method is intended to be used when you need to look up reservation that is created via the Booking BE and
     * you want to look up the entries created there.
     *
     * @param confirmationReference Confirmation reference of the reservation.
     * @param firstName             First name of the guest.
     * @param lastName              Last name of the guest.
     * @param checkInDate          (Optional) You can pass {@code null}
     * @param checkOutDate         (Optional) You can pass {@code null}
     * @param listener      ${@link OnFindReservationsListener} call back assigned to the function.
     * @deprecated Use {@link #findReservations(FindParameters, OnFindReservationsListener)} instead.
     *
     */
    @Deprecated
    void findReservationsWithConfirmationReference(String confirmationReference, String firstName, String lastName,
                                                          Date checkInDate, Date checkOutDate, OnFindReservationsListener listener);

    /**
     * Search reservations using a confirmation reference together with first name, last name and site zuid.
     * You must provide enough details to match what is stored in the PMS.
     * In some cases it is simply not enough to provide ONLY the reservation reference
     * and firstname/lastname so you might want to provide check in/check out date to it.
     *
     * This method is intended to be used when you need to look up reservation that is created via the Booking BE and
     * you want to look up the entries created there.
     *
     * @param confirmationReference Confirmation reference of the reservation.
     * @param firstName             First name of the guest.
     * @param lastName              Last name of the guest.
     * @param siteZuid              The ZUID of the site.
     * @param checkInDate          (Optional) You can pass {@code null}
     * @param checkOutDate         (Optional) You can pass {@code null}
     * @param listener      ${@link OnFindReservationsListener} call back assigned to the function.
     * @deprecated Use {@link #findReservations(FindParameters, OnFindReservationsListener)} instead.
     *
     */
    @Deprecated
    void findReservationsWithConfirmationReference(String confirmationReference, String firstName, String lastName,
                                                          String siteZuid, Date checkInDate, Date checkOutDate, OnFindReservationsListener listener);



    /**
     * Search reservations using a PMS reference together with first name and last name.
     * You must provide enough details to match what is stored in the PMS.
     * In some cases it is simply not enough to provide ONLY the reservation PMS reference
     * but you can use this method to find the reservation using a PMS reference in combination with the guest's name.
     * You must either provide the PMS reference and at least one of the guest names to perform the match OR
     * provide a user email address.
     *
     * This method is intended to be used when you need look up reservation that is created via Booking Engine and you cannot
     * save in a key-value store the reservation entries but you have information that can be used to find them.
     *
     * @param pmsReference PMS reference of the reservation.
     * @param firstName    First name of the guest.
     * @param lastName     Last name of the guest.
     * @param siteZuid     The ZUID of the site.
     * @param listener     ${@link OnFindReservationsListener} call back assigned to the function.
     * @deprecated Use {@link #findReservations(FindParameters, OnFindReservationsListener)} instead.
     */
    @Deprecated
     void findReservationsWithPMSReference(String pmsReference, String firstName, String lastName,
                                                                    String siteZuid, OnFindReservationsListener listener);

    /**
     * Returns the list of keys that has been retrieved and stored by the ${@link DortanexManager} on the device.
     * It should normally return an array of one or more ${@link Key} objects that can be used to unlock different doors.
     * If no key is on the device (normally this is when the apps is fresh installed)
     * then it is necessary to call the fetchKeys() method.
     *
     */
    List<Key> getKeys();

    /**
     * Returns a list of all the sites which the current user has access to
     *
     * @param listener       ${@link OnFetchSitesListener} call back assigned to the function.
     */
    void fetchSites(CachePolicy cachePolicy, OnFetchSitesListener listener);

    /**
     * Finds all the keys owned by the (guest) user.
     * Normally the list would contain all the {@link Key} objects issued to the guest
     * for the duration of his stay.
     * It can be helpful to call this method after the guest has completed the registration process.
     *
     * @param listener ${@link OnFetchKeysListener} call back assigned to the function.
     * @deprecated Use {@link #fetchKeys(OnFetchKeysListener)} instead.
     */
    @Deprecated
    void fetchKeys(CachePolicy cachePolicy, OnFetchKeysListener listener);

    /**
     * Finds all the keys owned by the (guest) user.
     * Normally the list would contain all the {@link Key} objects issued to the guest
     * for the duration of his stay.
     * It can be helpful to call this method after the guest has completed the registration process.
     *
     * @param listener ${@link OnFetchKeysListener} call back assigned to the function.
     */
    void fetchKeys(OnFetchKeysListener listener);

    /**
     * Fetch a single reservation by its `reservation_zuid`
     * 
     * @param cachePolicy How a reservation will be fetched
     * @param reservationZuid The zuid parameter identifying the reservation to fetch
     * @param listener   ${@link OnFetchReservationListener} call back that will be invoked when a reservation is fetched or fails
     */
    void fetchReservation(CachePolicy cachePolicy, String reservationZuid, OnFetchReservationListener listener);

    /**
     * Fetches a single reservation by ZUID. Success delivers a Reservation object, unlike the
     * plain fetch on Reservation itself.
     */
    interface OnFetchReservationListener {
        /**
         * Will provide the reservation if it is found
         *
         * @param reservation The reservation details
         */
        void onFetchReservationFinished(Reservation reservation);

        /**
         * Will provide an ${@link ErrorType} in case the reservation could not be fetched.
         *
         * @param error The type of error returned.
         */
        void onFetchReservationFailed(ErrorType error);
    }

    /**
     * An empty list arrives through the success method, never the failure method.
     */
    interface OnFindReservationsListener {
        /**
         * Will provide the array of reservations found. An empty array of reservations will be
         * considered a success.
         *
         * @param reservations An array of ${@link Reservation} object.
         */
        void onFindReservationsFinished(List<Reservation> reservations);

        /**
         * Will provide an ${@link ErrorType} in case the reservations could not be found.
         *
         * @param error The type of error returned.
         */
        void onFindReservationsFailed(ErrorType error);
    }

    interface OnFetchSitesListener {
        /**
         * Will provide a list of the sites
         *
         * @param sites A list of ${@link Site} objects.
         */
        void onFetchSitesFinished(List<Site> sites);

        /**
         * Will provide an ${@link ErrorType} in case something went wrong while fetching the sites.
         *
         * @param error The type of error returned.
         */
        void onFetchSitesFailed(ErrorType error);
    }

    /**
     * Success delivers the keys that were found. getKeys returns the keys already stored on the
     * device.
     */
    interface OnFetchKeysListener {
        /**
         * Will provide a positive response from the key fetch operation.
         */
        void onFetchKeysFinished(List<Key> keys);

        /**
         * Will provide a negative response from the key fetch operation.
         *
         * @param error The type of error returned.
         */
        void onFetchKeysFailed(ErrorType error);
    }

    /**
     * Builds search criteria as string pairs. Each setter returns this for chaining. Input that
     * fails the checks is skipped silently, not rejected, so a chain never throws because of a
     * dropped value.
     */
    class FindParameters {
        /**
         * Field names sent in the search. The PMS reference goes out as internal_reference and the
         * confirmation reference as external_reference.
         */
        private static final String FIRST_NAME               = "first_name";
        private static final String LAST_NAME                = "last_name";
        private static final String CHECKIN_AT               = "checkin_at";
        private static final String CHECKOUT_AT              = "checkout_at";
        private static final String EMAIL                    = "email";
        private static final String PHONE_NUMBER             = "phone_number";
        private static final String PMS_REFERENCE            = "internal_reference";
        private static final String CONFIRMATION_REFERENCE   = "external_reference";
        private static final String SITE_ZUID                = "site_zuid";

        /**
         * Starts empty and is only ever replaced by a non-null map, so it is never null.
         */
        private Map<String, String> mParameters = new HashMap<>();

        public FindParameters() {
            super();
        }

        /**
         * Starts from the caller's own map, so later addParameter calls write into that map.
         */
        public FindParameters(final Map<String, String> parameters) {
            this();
            setParameters(parameters);
        }


        public FindParameters addParameter(final String key, final String value) {
            // Adds the pair only when both key and value pass j.b; otherwise nothing changes.
            // Adding a key again overwrites its earlier value.
            if ( j.b(key) && j.b(value) ) {

                // Locks the same monitor as setParameters, so a put cannot land in a map that is
                // being swapped or cleared at the same moment.
                synchronized (this) {
                    mParameters.put(key, value);
                }
            }
            return this;
        }

        public FindParameters setLastName(final String value) {
            return addParameter(LAST_NAME, value);
        }

        public FindParameters setFirstName(final String value) {
            return addParameter(FIRST_NAME, value);
        }

        public FindParameters setCheckinDate(final Date date) {
            FindParameters result = this;
            if ( date != null ) {
                // Stored as j.a applied to the date's epoch milliseconds. A null date adds nothing
                // and returns this builder.
                result = addParameter(CHECKIN_AT, j.a( date.getTime() ));
            }

            return result;
        }

        public FindParameters setCheckoutDate(final Date date) {
            FindParameters result = this;
            if ( date != null ) {
                // Same conversion and null rule as setCheckinDate.
                result = addParameter(CHECKOUT_AT, j.a( date.getTime() ));
            }
            return result;
        }

        public FindParameters setEmail(final String value) {
            return addParameter(EMAIL, value);
        }

        public FindParameters setPhoneNumber(final String value) {
            return addParameter(PHONE_NUMBER, value);
        }

        public FindParameters setSiteZuid(final String value) {
            return addParameter(SITE_ZUID, value);
        }

        /**
         * Stored under internal_reference.
         */
        public FindParameters setPMSReference(final String value) {
            return addParameter(PMS_REFERENCE, value);
        }

        /**
         * Stored under external_reference.
         */
        public FindParameters setConfirmatonReference(final String value) {
            return addParameter(CONFIRMATION_REFERENCE, value);
        }

        /**
         * Returns the live map, not a copy.
         */
        public Map<String, String> getParameters() {
            return mParameters;
        }

        public void setParameters(final Map<String, String> parameters) {
            synchronized (this) {
                // A null argument clears the current map in place. If that map came from a caller,
                // the caller's map is emptied as well.
                if (parameters != null) {
                    mParameters = parameters;
                } else {
                    mParameters.clear();
                }
            }
        }
    }
}
