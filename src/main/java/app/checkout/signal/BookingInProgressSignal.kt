/*
 * Signals whether a module's booking is in progress, using the module name as the topic.
 */
package app.checkout.signal

class BookingInProgressSignal(
    val moduleName: String,
    val isBookingInProgress: Boolean,
    override val payload: Any? = null
) : app.checkout.signal.TopicPayloadSignal(moduleName, payload)
