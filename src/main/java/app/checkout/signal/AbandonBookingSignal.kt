package app.checkout.signal

/**
 * AbandonBookingSignal is a payload signal that is used to indicate that a module is abandoning its booking.
 *
 * @param moduleName The name of the module that is abandoning its booking.
 * @param payload The optional payload telling whether an error banner should be shown.
 *
 * @constructor Creates an AbandonBookingSignal instance with the specified module name and abandon booking payload.
 */
class AbandonBookingSignal(
    val moduleName: String,
    override val payload: AbandonBookingPayload?
) : TopicPayloadSignal(moduleName, payload)
