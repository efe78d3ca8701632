/*
 * Event asking the stepper module to mark the given step as selected.
 */
package app.flightinfo

import app.content.StepItem
import uistate.UiEvent

data class StepSelectedIntent(val step: StepItem) : UiEvent
