package checkoutcommon

import app.signal.Signal

/**
 * Sent by the booking form (topic "checkout") once all its modules are shown; the modules that
 * wait for the page to be presented follow it.
 */
class CheckoutPresentedSignal(
    val moduleName: String,
) : Signal<String, Unit?> {
    override val topic: String = moduleName
    override val payload: Unit? = null
}
