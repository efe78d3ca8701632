/*
 * Turns a matching redirect event from a collected flow into a bring-into-view request whose
 * height is derived from factor.
 */
package checkout.garvavio.collapsible

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import uistate.UiEvent
import app.checkout.signal.PublishedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Ignores every event except a redirect aimed at "garvavio_collapsible".
 */
internal class GarvaVioCollapseCollector(
    private val factor: Float,
    private val scope: CoroutineScope,
    private val request: BringIntoViewRequester
) : FlowCollector<UiEvent> {
    /**
     * Each emitted event is handled inline, so the upstream flow waits only for the check below.
     */
    override suspend fun emit(value: UiEvent) {
        handleEvent(value)
    }
    private suspend fun handleEvent(value: UiEvent) {
        if (value is PublishedEvent.RedirectEvent && value.targetModuleName == "garvavio_collapsible") {
            // The rectangle is zero-width and spans from 0 to factor * 1.5; for example, factor
            // 100f gives bottom 150f.
            val bounds = Rect(
                left = 0f,
                top = 0f,
                right = 0f,
                bottom = factor * 1.5f
            )
            // bringIntoView suspends, so it is launched in scope and emit returns without waiting
            // for the scroll.
            scope.launch {
                request.bringIntoView(bounds)
            }
        }
    }
}
