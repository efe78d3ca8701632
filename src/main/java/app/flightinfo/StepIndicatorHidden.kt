/*
 * Event emitted when a fetch succeeds with no step items.
 */
package app.flightinfo

import uistate.UiEvent

data object StepIndicatorHidden : UiEvent
