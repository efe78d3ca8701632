/*
 * Wraps a handleDismiss call as a no-argument function object. The constructor captures every
 * argument, and each invoke forwards them unchanged, so the object works wherever a () -> Unit
 * dismiss callback is expected.
 */
package app.pricing.coachmark

import android.content.Context
import androidx.compose.runtime.MutableState
import providers.Tracking
import signals.SignalProvider

internal class HandleDismissFunction(
    private val tracking: Tracking?,
    private val onDismiss: () -> Unit,
    private val signalProvider: SignalProvider,
    private val context: Context,
    private val animate: Boolean,
    private val visibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        handleDismiss(
            tracking = tracking,
            onDismiss = onDismiss,
            signalProvider = signalProvider,
            context = context,
            animate = animate,
            visibleState = visibleState
        )
    }
}
