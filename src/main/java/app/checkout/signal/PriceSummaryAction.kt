/*
 * Hands a module name and a non-null TripViewModel payload to TopicPayloadSignal.
 */
package app.checkout.signal

class PriceSummaryAction(
    val moduleName: String,
    override val payload: TripViewModel,
) : TopicPayloadSignal(moduleName, payload)
