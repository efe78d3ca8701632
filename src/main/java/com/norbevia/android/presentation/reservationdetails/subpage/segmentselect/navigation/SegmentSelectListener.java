package com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.navigation;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContext;

/**
 * What the segment picker does for its view model: cancel one segment of the booking, or go on
 * with the segment picked (to the virtual agent when the booking has one, else to its
 * cancellation).
 */
public interface SegmentSelectListener {

    void onCancelSegmentRequested(int searchIndex, String itineraryId, String guestEncryptedLastName, String confirmationId);

    void onSegmentSelected(String guestEncryptedLastName, String itineraryId, String confirmationId, String roomKey,
            String rateIdToPresent, RenvoNixContext renvoNixContext);
}
