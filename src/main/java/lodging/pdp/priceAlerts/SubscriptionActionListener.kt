package lodging.pdp.priceAlerts

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.Unit
import types.TrackingToastType as ResultStatus
import types.SubscriptionStatusType as ActionOutcome

/**
 * Completions are published on onCompleteAction; onSubscriptionAction may also take its own
 * completion, null by default.
 */
public interface SubscriptionActionListener {
	/** Callback flow for the completion of subscription actions. */
    public val onCompleteAction: SharedFlow<(ActionOutcome, ResultStatus) -> Unit>

	/** A flow signalling if the button should attempt to process a click event. */
    public val isAbleToProceed: Flow<Boolean>

	public fun onSubscriptionAction(context: Context, completion: ((ActionOutcome, ResultStatus) -> Unit)? = null): Unit
}
