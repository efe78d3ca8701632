/*
 * Describes a named event, optionally tied to a registration, order and messages.
 */
package miberio

data class MibeRioBenefitsModuleEvent(
    val flightRegistrationId: String? = null,
    val orderId: String? = null,
    val eventName: String,
    val message: List<String>? = null
)
