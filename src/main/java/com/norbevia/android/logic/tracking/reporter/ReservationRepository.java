package com.norbevia.android.logic.tracking.reporter;

/**
 * Reports the trips pages (the reservation details pages and their cards) and what the user does
 * on them.
 */
public interface ReservationRepository {

    void reportConfirmationId(String confirmationId);

    void reportCheckInInstructionsPage();

    void reportMapPage();

    void reportAboutThisLocationPage();

    void trackMoreRoomInfoView();

    void trackTaxiCardView();

    void reportCheckInOutInstructionsClicked();

    void reportCallClicked();

    void reportDirectionsClicked();

    void reportForecastScrolled();

    void onTripShared();
}
