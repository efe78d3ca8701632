package com.norbevia.android.presentation.reservationdetails.subpage.roomselect.navigation;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContext;

/**
 * What the room picker does for its view model: cancel the whole booking, or go on with the room
 * picked (to the virtual agent when the booking has one, else to the room's cancellation).
 */
public interface RoomSelectListener {

    void onCancelRequested(String guestEncryptedLastName, String itineraryId, String confirmationId);

    void onRoomSelected(String guestEncryptedLastName, String itineraryId, String orderLineGuid, String confirmationId,
            String roomKey, String rateIdToPresent, RenvoNixContext renvoNixContext);
}
