/*
 * UI event wrapping any action object; equality follows the action.
 */
package com.ixrezo.homecontainer.intent

import f52.UiEvent

data class MojoActionIntent(
    val action: Any,
) : UiEvent
