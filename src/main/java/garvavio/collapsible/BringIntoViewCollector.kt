/*
 * Asks the Compose bring-into-view requester to scroll a zero-width, bounds-tall region into view
 * on each emitted Unit.
 */
package garvavio.collapsible

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.flow.FlowCollector

class BringIntoViewCollector(
    private val bounds: Float,
    private val bringIntoViewRequester: BringIntoViewRequester
): FlowCollector<Unit> {

      override suspend fun emit(value: Unit) {
        // The rectangle runs from the top edge down to bounds, in the requester's local
        // coordinates.
        bringIntoViewRequester.bringIntoView(Rect(0f,0f,0f,bounds))
    }

}
