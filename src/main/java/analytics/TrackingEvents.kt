package analytics

import app.content.LineOfBusiness
import app.graphql.EGError

/**
 * The clickstream events that checkout modules send through Tracking, each for the checkout session
 * ([context]) it happens in.
 */
object TrackingEvents {

    /** A module's query failed: the server's error messages (none when it gave none). */
    fun errorEvent(context: String, errors: List<EGError>?, lineOfBusiness: LineOfBusiness): CheckoutModuleEvent =
        CheckoutModuleEvent(
            eventName = "checkout_module_failed",
            eventType = "Error",
            checkoutSessionId = context,
            lineOfBusiness = lineOfBusiness.name,
            errorMessages = errors.orEmpty().map { it.message },
        )

    /** A module was shown. */
    fun presentedEvent(context: String, lineOfBusiness: LineOfBusiness, module: String, product: String): CheckoutModuleEvent =
        CheckoutModuleEvent(
            eventName = "checkout_module_presented",
            eventType = "Impression",
            checkoutSessionId = context,
            lineOfBusiness = lineOfBusiness.name,
            module = module,
            product = product,
        )
}
