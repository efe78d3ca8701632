package app.tracking.dispatch

/**
 * Provided from the client.
 *
 * All attributes are optional.
 */
data class ExperienceAttributes(

	val pageName: String? = null,

	val pageNameDetailed: String? = null

)
