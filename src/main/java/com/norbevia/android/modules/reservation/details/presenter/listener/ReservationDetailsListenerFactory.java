/*
 * Static factory that returns a new click listener for each action on the reservation details
 * screen, so callers depend only on View.OnClickListener and not on the concrete classes. Every
 * call builds a new instance from its arguments; nothing is cached or shared between calls.
 */
package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.common.model.common.geolocation.Geolocation;

public final class ReservationDetailsListenerFactory {

    private ReservationDetailsListenerFactory() {
    }

    public static View.OnClickListener getAdditionalInformationListener(String hotelId) {
        return new AdditionalInformationListener(hotelId);
    }

    public static View.OnClickListener getBookAgainListener() {
        return new BookAgainListener();
    }

    public static View.OnClickListener getCallHotelListener(String phoneNumber) {
        return new CallHotelListener(phoneNumber);
    }

    /**
     * Returned as a plain OnClickListener, so a caller that later needs
     * ViewMapListener.setHotelMapImage must cast it or build the listener directly.
     */
    public static View.OnClickListener getViewMapListener(Geolocation geolocation, Bitmap hotelMapImage) {
        return new ViewMapListener(geolocation, hotelMapImage);
    }

    public static View.OnClickListener getWriteReviewListener() {
        return new WriteReviewListener();
    }

    public static View.OnClickListener getHomeListener() {
        return new GoHomeOnClickListener();
    }

    public static View.OnClickListener getCancellationPolicyListener(String cancellationPolicy) {
        return new CancellationPolicyOnClickListener(cancellationPolicy);
    }

}
