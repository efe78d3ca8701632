package impressionevents

/**
 * The reason that an app impression event's card gives for the action (for example "force_upgrade").
 */
data class AncillaryRequest(
    val actionReason: String,
)
