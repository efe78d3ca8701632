/*
 * Listens in this scope for loyalty signals and closes the loyalty bottom sheet when the matching
 * placement sends a close action.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.ixrezo.bookings.androidcommon.mojo.action.MJSignal
import bottomsheet.BottomSheetDialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import signals.EgSignalProvider

@OptIn(ExperimentalMaterialApi::class)
internal fun CoroutineScope.subscribeLoyaltySignal(
    signalProvider: EgSignalProvider,
    modalBottomSheetState: ModalBottomSheetState,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    onDismiss: () -> Unit
) {
    signalProvider.subscribe(MJSignal::class, this) { signal ->
        if (signal.topic == "MojoLoyaltySignal") {
            // A payload that is not a map becomes null, so the comparison below fails and the
            // signal is ignored.
            val payload = signal.payload as? Map<*, *>
            // Signals for other placements, or with other action values, are dropped without
            // effect.
            if (payload?.get("placementId") == "hcom_ten_to_one_sheet") {
                val action = payload["action"]
                if (action == "close") {
                    // Hiding suspends, so it runs in a coroutine launched in this scope instead of
                    // inside the callback.
                    launch {
                        hideLoyaltyBottomSheet(
                            modalBottomSheetState = modalBottomSheetState,
                            bottomSheetDialogHelper = bottomSheetDialogHelper,
                            onDismiss = onDismiss
                        )
                    }
                }
            }
        }
    }
}
