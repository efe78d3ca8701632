package app.content

import uistate.UiEvent

/**
 * The GraphQL input UiSignalSharedTypeInput: a checkout UI signal by its URN, with its payload; the
 * checkout container hands it to its modules as an event.
 */
data class UiSignalSharedTypeInput(
    val signalUrn: String,
    val payload: UiSignalPayloadSharedInput?,
) : UiEvent
