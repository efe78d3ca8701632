package app.checkout.signal

import uistate.UiEvent

/**
 * A payload that the checkout container hands to every one of its modules.
 */
interface CheckoutBroadcastPayload : UiEvent
