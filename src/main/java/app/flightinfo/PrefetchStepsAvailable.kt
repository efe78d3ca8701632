/*
 * Event that carries a non-empty step list published for prefetching.
 */
package app.flightinfo

import app.content.StepItem
import uistate.UiEvent

data class PrefetchStepsAvailable(
    val steps: List<StepItem>,
) : UiEvent
