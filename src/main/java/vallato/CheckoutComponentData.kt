package vallato

import app.content.LineOfBusiness

/**
 * The checkout component that an operation belongs to, as the use cases describe it for retries
 * and telemetry: its name ([component], e.g. "GetSessionQuery"), the booking (checkout session) and
 * session ids, and the line of business. [componentType] is the component's kind where a caller
 * gives one (none does).
 */
data class CheckoutComponentData(
    val component: String,
    val bookingId: String,
    val sessionId: String,
    val lob: LineOfBusiness,
    val componentType: String? = null,
)
