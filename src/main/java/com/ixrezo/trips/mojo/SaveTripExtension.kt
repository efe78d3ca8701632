/*
 * Renders a save-to-trip button for a hotel item and reports its state changes upward. The
 * TripSaveV1 model is mapped into TripSaveItemData, with getTripItemAttributes and
 * roomConfigurationBuilder supplying the stay dates and rooms, and that data goes to
 * tripSaveViewModelState. The resulting wrapper drives TripSaveButton. Each button callback is
 * wrapped as a CategoricalRecommendationsAction.Interaction and passed to performAction.
 */
package com.ixrezo.trips.mojo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.ixrezo.bookings.androidcommon.action.CategoricalRecommendationsAction
import com.renvarix.ui.platform.mojo.extensions.control.save.tripsaveitemv1.TripSaveItemV1
import dates.DateInput
import interactions.TripsInteraction
import savebutton.TripSaveButton
import sharedui.SharedUI
import ixnolor.AccessibilityData
import ixnolor.RoomOccupancy
import ixnolor.StaySearchParams
import ixnolor.TripSaveItemData
import tripsapi.TravelVertical
import tripsapi.TripSaveSource
import tripsave.tripSaveViewModelState

@Composable
fun SaveTripExtension(
    model: TripSaveItemV1,
    performAction: (Any) -> Unit = {},
) {
    val callback: (TripsInteraction) -> Unit = { interaction ->
        performAction(CategoricalRecommendationsAction.Interaction(interaction))
    }

    // A missing initialChecked counts as unsaved, and a missing itemId becomes an empty string.
    // Action labels are empty, and only their accessibility text comes from the model; the source
    // and the vertical are fixed.
    val viewModelWrapper by tripSaveViewModelState(
        TripSaveItemData(
            getTripItemAttributes(model),
            model.initialChecked ?: false,
            model.itemId ?: "",
            TripSaveItemData.RemoveAction("", AccessibilityData(model.remove?.accessibility, null)),
            TripSaveItemData.SaveAction("", AccessibilityData(model.save?.accessibility, null)),
            TripSaveSource.SEARCH_RESULTS,
            null,
            null,
            null,
            null
        ),
        TravelVertical.HOTEL
    )

    SharedUI.instance.provideCompositionLocals {
        // A save request sends SaveStateChanged(true). When view data arrives,
        // SaveStateChanged(false) is sent first and ViewDataReceived second, in that order.
        TripSaveButton(
            viewModelWrapper = viewModelWrapper,
            onTripsViewDataUpdated = { tripsViewData ->
                callback(TripsInteraction.SaveStateChanged(false))
                callback(TripsInteraction.ViewDataReceived(tripsViewData))
            },
            onSaveRequested = {
                callback(TripsInteraction.SaveStateChanged(true))
            }
        )
    }
}

// Missing date parts fall back to 0.
private fun getTripItemAttributes(model: TripSaveItemV1): TripSaveItemData.ItemAttributes {
    // With attributes present, both dates take their day, month and year from the model, and the
    // region id passes through; for example, a check-in with day 5 and no month gives DateInput(5,
    // 0, year). Without attributes, the dates and region are null and the room list is empty.
    if (model.attributes != null) {
        return TripSaveItemData.ItemAttributes(
            "",
            null,
            StaySearchParams(
                StaySearchParams.CheckIn(
                    "",
                    DateInput(
                        model.attributes?.checkInDate?.day?.toInt() ?: 0,
                        model.attributes?.checkInDate?.month?.toInt() ?: 0,
                        model.attributes?.checkInDate?.year?.toInt() ?: 0
                    )
                ),
                StaySearchParams.CheckOut(
                    "",
                    DateInput(
                        model.attributes?.checkOutDate?.day?.toInt() ?: 0,
                        model.attributes?.checkOutDate?.month?.toInt() ?: 0,
                        model.attributes?.checkOutDate?.year?.toInt() ?: 0
                    )
                ),
                model.attributes.regionId,
                roomConfigurationBuilder(model = model)
            ),
            null,
            null,
            null
        )
    } else {
        return TripSaveItemData.ItemAttributes(
            "",
            null,
            StaySearchParams(
                null,
                null,
                null,
                roomConfigurationBuilder(model = model)
            ),
            null,
            null,
            null
        )
    }
}

/**
 * Builds one Room per roomConfiguration entry, in order; for example, 2 adults with children aged
 * 4 and 7 give RoomOccupancy([4, 7], 2). Missing ages give an empty list, a missing adult count
 * gives 0, and null attributes give no rooms.
 */
private fun roomConfigurationBuilder(model: TripSaveItemV1): List<StaySearchParams.Room> =
    emptyList<StaySearchParams.Room>().toMutableList().apply {
        model.attributes?.roomConfiguration?.forEach { propertyRoomType ->
            this.add(
                StaySearchParams.Room(
                    "",
                    numOfGuests = RoomOccupancy(
                        childAges = propertyRoomType.childAges?.map { it.toInt() } ?: emptyList(),
                        numOfAdults = propertyRoomType.numberOfAdults?.toInt() ?: 0
                    )
                )
            )
        }
    }
