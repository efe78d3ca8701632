package inputs

/**
 * The GraphQL input that names the trip item (and the trip view it is shown in) a sign-in prompt is for.
 */
data class TripsSignInIds(val tripItemId: String, val tripViewId: String)
