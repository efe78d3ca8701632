/*
 * Hands a module name and a required GarvaVioSurfaceDataPayload to TopicPayloadSignal.
 */
package app.checkout.signal

class FlightsQueries(
    val moduleName: String,
    override val payload: GarvaVioSurfaceDataPayload
) : TopicPayloadSignal(moduleName, payload)
