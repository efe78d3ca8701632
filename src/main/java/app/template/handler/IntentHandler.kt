package app.template.handler

import uistate.UiEvent

/**
 * Handles the events that reach a container, after the container has.
 */
interface IntentHandler {
    fun handle(intent: UiEvent)
}
