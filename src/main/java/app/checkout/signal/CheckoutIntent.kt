package app.checkout.signal

import uistate.UiEvent

/**
 * An event between the checkout's modules, passed by the container to every module but the one
 * that published it ([publisherModuleName]).
 */
sealed class CheckoutIntent(open val publisherModuleName: String) : UiEvent {
    /** A module ([moduleName]) changed the booking. */
    data class ModuleUpdateEvent(
        override val publisherModuleName: String,
        val moduleName: String,
    ) : CheckoutIntent(publisherModuleName)
}
