package clickevents

/**
 * The reason that an app click event's card gives for the action (for example "force_upgrade").
 */
data class AncillaryRequest(
    val actionReason: String,
)
