/*
 * Subscribes within the given scope to ActionHandler2 signals; for signals matching the hotel
 * details subscriber id, stores the payload as save sheet data and raises the dialog flag.
 */
package com.ixrezo.hotels.infosite.details

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import signal.EgSignalProvider
import signalevents.ActionHandler2

internal fun subscribeToSignals(
    view: HotelDetailView,
    egSignalProvider: EgSignalProvider,
    scope: CoroutineScope,
    shouldShowDialog: MutableState<Boolean>
) {
    egSignalProvider.subscribe(
        ActionHandler2::class,
        coroutineScope = scope,
    ) { signal ->
        // Only react to signals addressed to the hotel details page
        if (signal.payload.subscriberId() == "HOTEL_PDP_SUBSCRIBER_ID") {
            signal.payload?.let(view.viewmodel::setSaveSheetData)
            // Writing this Compose state lets readers of shouldShowDialog react to the new value.
            shouldShowDialog.value = true
        }
    }
}
