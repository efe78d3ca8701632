package com.norbevia.android.logic.tracking.reporter;

/**
 * Reports the reservation details pages and what the user does on them.
 */
public interface ReservationRepository {

    void reportConfirmationId(String confirmationId);

    void reportCheckInInstructionsPage();

    void reportMapPage();

    void reportAboutThisLocationPage();
}
