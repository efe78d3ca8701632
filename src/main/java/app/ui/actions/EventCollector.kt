/*
 * Reacts to UiEvent values collected from a Flow. Signal events are passed to handleSignal
 * together with the callback and onSignal. Redirect events aimed at the insurance module bring a
 * region into view instead. That region matches the one in BringIntoViewLambda: zero width, with
 * its bottom at 1.5 times height.
 */
package app.ui.actions

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import events.UiEvent
import app.checkout.signal.PublishedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector<T>(
    private val callback: (String) -> Unit,
    private val onSignal: () -> Unit,
    private val height: Float,
    private val bringIntoViewRequester: BringIntoViewRequester
) :
    FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is PublishedEvent.SignalEvent -> handleSignal(value, callback, onSignal)
            is PublishedEvent.RedirectEvent -> {
                // Only the exact "insurance" target scrolls; for example, height 100f requests a
                // rectangle with bottom 150f. Any other redirect target does nothing.
                if (value.targetModuleName == "insurance") {
                    val rect = Rect(
                        top = 0f,
                        left = 0f,
                        right = 0f,
                        bottom = height * 1.5f
                    )
                    bringIntoViewRequester.bringIntoView(rect)
                }
            }

            else -> {}
        }
    }
}
