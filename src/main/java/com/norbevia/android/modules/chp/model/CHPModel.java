/*
 * Mutable holder of everything the CHP is drawn from: a page state, the current and upcoming
 * reservations, the reservation result, last viewed and listed hotels, connectivity and location
 * facts, and load-status flags. Each field is written by a plain setter and read back unchanged.
 * The only derived answer is isValid, which combines error, completed and state. Callers may fill
 * fields in any order, and the model counts as drawable only once completed is true, a state is
 * set and error is still false.
 */
package com.norbevia.android.modules.chp.model;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.api.search.model.Hotel;

import java.util.List;

/***
 * This model represents what the CHP needs from
 * its controller. The model draws the page with state, content and presentation
 * strategy ( in this order reflected in the fields )
 *
 */
public class CHPModel {

    /**
     * Stays null until setState is called, and a null state keeps isValid false even when
     * completed is true.
     */
    private CHPState state;

    /**
     * Starts false, so a freshly created model is never valid until whoever loads it marks it
     * completed.
     */
    private boolean completed = false;

    private boolean localResult = false;

    private Reservation currentReservation;

    private List<Reservation> upcomingReservations;

    private ReservationResult reservationResult;

    private List<LastViewedHotelBean> lastViewedHotels;

    /**
     * Boxed so it can be null, meaning not yet determined; unboxing the getter's result while it
     * is null throws NullPointerException.
     */
    private Boolean connected;

    /**
     * Boxed like connected: null means not yet known, distinct from false.
     */
    private Boolean locationAccessPossible;

    private Geolocation geolocation;

    /**
     * Primitive, so it reads 0 until set. Nothing ties it to geolocation, so updating one leaves
     * the other as it was.
     */
    private long geolocationTimestamp;

    private boolean isLocationRequested;

    private List<Hotel> hotels;

    // whether the automatic sign-in has failed
    private boolean autoSigninFailure;

    // whether loading the model failed
    private boolean error;

    /**
     * A model whose load failed; the home screen shows the error dialog for it.
     */
    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * A completed load with a state is drawn; an error never is.
     */
    public boolean isValid() {
        // Example: error false, completed true and state HOTELS_AROUND_ME gives true. The same
        // model with state null gives false, and error true gives false whatever the other two
        // hold.
        return !error && completed && state != null;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isLocalResult() {
        return localResult;
    }

    public void setLocalResult(boolean localResult) {
        this.localResult = localResult;
    }

    public CHPState getState() {
        return state;
    }

    public void setState(CHPState state) {
        this.state = state;
    }

    public Reservation getCurrentReservation() {
        return currentReservation;
    }

    public void setCurrentReservation(Reservation currentReservation) {
        this.currentReservation = currentReservation;
    }

    public List<LastViewedHotelBean> getLastViewedHotels() {
        return lastViewedHotels;
    }

    public void setLastViewedHotels(List<LastViewedHotelBean> lastViewedHotels) {
        this.lastViewedHotels = lastViewedHotels;
    }

    public List<Reservation> getUpcomingReservations() {
        return upcomingReservations;
    }

    public void setUpcomingReservations(List<Reservation> upcomingReservations) {
        this.upcomingReservations = upcomingReservations;
    }

    public ReservationResult getReservationResult() {
        return reservationResult;
    }

    public void setReservationResult(ReservationResult reservationResult) {
        this.reservationResult = reservationResult;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    /**
     * Returns the wrapper as stored, so it may be null.
     */
    public Boolean getConnected() {
        return connected;
    }

    public Boolean getLocationAccessPossible() {
        return locationAccessPossible;
    }

    public void setLocationAccessPossible(Boolean locationAccessPossible) {
        this.locationAccessPossible = locationAccessPossible;
    }

    public Geolocation getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(Geolocation geolocation) {
        this.geolocation = geolocation;
    }

    public long getGeolocationTimestamp() {
        return geolocationTimestamp;
    }

    public void setGeolocationTimestamp(long geolocationTimestamp) {
        this.geolocationTimestamp = geolocationTimestamp;
    }

    public boolean isLocationRequested() {
        return isLocationRequested;
    }

    public void setLocationRequested(boolean isLocationRequested) {
        this.isLocationRequested = isLocationRequested;
    }

    public List<Hotel> getHotels() {
        return hotels;
    }

    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }

    public boolean isAutoSigninFailure() {
        return autoSigninFailure;
    }

    public void setAutoSigninFailure(boolean autoSigninFailure) {
        this.autoSigninFailure = autoSigninFailure;
    }

    public static class Builder {

        private CHPModel modelConstruct = new CHPModel();
    }

}
