package state

import uistate.UiEvent

/**
 * An event that a shared UI module sends on its own inbound flow: [Initialize] asks it to start
 * (load its content) once it is shown.
 */
sealed interface ComponentEvent : UiEvent {
    data object Initialize : ComponentEvent
}
