/*
 * Turns each message from the view model's flow into a presented-message tracking event followed
 * by a toast.
 */
package checkout.loyalty

import kotlinx.coroutines.flow.FlowCollector
import loyaltytracking.SaveYourWayTrackingEvent

class SaveYourWayMessageCollector(
    private val onEvent: (SaveYourWayTrackingEvent) -> Unit,
    private val onShowToast: (String) -> Unit,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The event is tracked before the toast is shown.
        onEvent(SaveYourWayTrackingEvent.SAVE_YOUR_WAY_MESSAGE_PRESENTED)
        onShowToast(value)
    }
}
