package com.ixrezo.homecontainer.intent

import events.UiEvent

/**
 * action is typed Any, so receivers must check its type.
 */
data class MojoActionIntent(
    val action: Any,
) : UiEvent
