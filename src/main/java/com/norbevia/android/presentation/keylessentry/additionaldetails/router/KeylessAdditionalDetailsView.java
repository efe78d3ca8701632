package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;

/**
 * The guest's details form: the country and nationality choosers, the editor and the review of
 * the details before they are confirmed.
 */
public interface KeylessAdditionalDetailsView extends AdditionalDetailsCallbacks {

    void showCountryChoice();

    /**
     * Opens the nationality chooser.
     */
    void recreateActivity();

    void showEditor(KeylessAdditionalReservationParams params, String hotelId);

    void showReview(KeylessAdditionalReservationParams params);
}
