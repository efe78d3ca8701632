package app.content

/**
 * The GraphQL input that names a trip item: the item and the trip view it is shown in.
 */
data class ZenroRiaQuery(val tripItemId: String, val tripViewId: String)
