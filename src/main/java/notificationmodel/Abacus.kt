package notificationmodel

/**
 * One experiment of a context input's Abacus list: the bucket the user is in and the experiment's
 * id it is sent under (the conversation screen appends its experiments' settings so).
 */
data class Abacus(
    val bucket: Int,
    val id: String,
)
