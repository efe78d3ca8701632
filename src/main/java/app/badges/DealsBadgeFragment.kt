package app.badges

/** A status badge as the GraphQL fragment DealsBadgeFragment selects it: its text and spoken text. */
data class DealsBadgeFragment(
    val text: String,
    val accessibility: String?,
)
