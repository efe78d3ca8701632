package app.tracking.dispatch

/**
 * Provided from the client.
 * All attributes are optional.
 */
data class ClientProvidedAttributes(
        val event: EventPlaceholder? = null,
        val experience: ExperienceAttributes? = null)
