/*
 * Mutable state for the CHP screen: which content the big, small and bottom boxes show, and the
 * data behind them. That data covers current and upcoming reservations, last viewed hotels,
 * reservation and welcome-rewards results, hotels, and a geolocation with its timestamp. Flags
 * such as completed, localResult, isLocationRequested and autoSigninFailure sit beside the box
 * states. Each field is read and written through plain accessors with no checks or derived values,
 * so any caller can change any part in any order.
 */
package com.norbevia.android.common.model.chp;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.details.local.LastViewedHotelBean;
import com.norbevia.android.common.model.loyalty.WelcomeRewardsRemoteResult;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.android.common.model.search.Hotel;

import java.util.List;

public class CHPModel {

    /**
     * Defaults to false, as do the other primitive flags, until a setter runs.
     */
    private boolean completed;

    private boolean localResult;

    /**
     * Null until setBigBoxState is called, so callers reading it must handle the unset case.
     */
    private CHPBigBoxState bigBoxState;

    private CHPSmallBoxState smallBoxState;
    /**
     * Typed with CHPSmallBoxState, so the bottom box draws from the same four values as the small
     * box.
     */
    private CHPSmallBoxState bottomBoxState;

    /**
     * This field and the four reference fields below start null. The lists are stored by
     * reference, so later edits to a caller's list show through the getters.
     */
    private Reservation currentReservation;
    private List<Reservation> upcomingReservations;
    private List<LastViewedHotelBean> lastViewedHotels;
    private ReservationFormSuccessRemoteResult reservationResult;
    private WelcomeRewardsRemoteResult wrResult;

    /**
     * A boxed Boolean, so it can be null as well as true or false. Assigning a null value to a
     * boolean variable throws NullPointerException on unboxing.
     */
    private Boolean connected;
    /**
     * Nullable like connected, so a value that was never set reads as null rather than false.
     */
    private Boolean locationAccessPossible;
    private Geolocation geolocation;
    /**
     * Kept apart from geolocation and defaults to 0, so setting one does not update the other.
     */
    private long geolocationTimestamp;
    private boolean isLocationRequested;

    private List<Hotel> hotels;

    private boolean autoSigninFailure;

    /*
     * Builder
     */
    public static class Builder {
        private CHPModel modelConstruct;

        /**
         * Builds an empty CHPModel with all reference fields null and all primitive fields false
         * or 0.
         */
        public Builder() {
            this.modelConstruct = new CHPModel();
        }

    }

    public final boolean isCompleted() {
        return completed;
    }

    public void setCompleted(final boolean completed) {
        this.completed = completed;
    }

    public final boolean isLocalResult() {
        return localResult;
    }

    public void setLocalResult(final boolean localResult) {
        this.localResult = localResult;
    }

    public CHPBigBoxState getBigBoxState() {
        return bigBoxState;
    }

    public void setBigBoxState(final CHPBigBoxState bigBoxState) {
        this.bigBoxState = bigBoxState;
    }

    public CHPSmallBoxState getSmallBoxState() {
        return smallBoxState;
    }

    public void setSmallBoxState(CHPSmallBoxState smallBoxState) {
        this.smallBoxState = smallBoxState;
    }

    public CHPSmallBoxState getBottomBoxState() {
        return bottomBoxState;
    }

    public void setBottomBoxState(CHPSmallBoxState bottomBoxState) {
        this.bottomBoxState = bottomBoxState;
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

    public ReservationFormSuccessRemoteResult getReservationResult() {
        return reservationResult;
    }

    public void setReservationResult(ReservationFormSuccessRemoteResult reservationResult) {
        this.reservationResult = reservationResult;
    }

    public WelcomeRewardsRemoteResult getWrResult() {
        return wrResult;
    }

    public void setWrResult(WelcomeRewardsRemoteResult wrResult) {
        this.wrResult = wrResult;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public final Boolean getConnected() {
        return connected;
    }

    public final Boolean getLocationAccessPossible() {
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

    public final boolean isLocationRequested() {
        return isLocationRequested;
    }

    public void setLocationRequested(boolean isLocationRequested) {
        this.isLocationRequested = isLocationRequested;
    }

    public List<Hotel> getHotels() {
        return hotels;
    }

    /**
     * Stores the given list itself, not a copy, so the caller and the model share it.
     */
    public void setHotels(final List<Hotel> hotels) {
        this.hotels = hotels;
    }

    public final boolean isAutoSigninFailure() {
        return autoSigninFailure;
    }

    public void setAutoSigninFailure(final boolean autoSigninFailure) {
        this.autoSigninFailure = autoSigninFailure;
    }

}
