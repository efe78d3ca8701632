package actionevents

/**
 * The reason that an app action event's card gives for the action (for example "force_upgrade").
 */
data class AncillaryRequest(
    val actionReason: String,
)
