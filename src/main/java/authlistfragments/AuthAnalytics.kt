package authlistfragments

/** The analytics that the sign-in server gives an element of the auth list screen: its link name and referrer id. */
data class AuthAnalytics(
    val linkName: String,
    val referrerId: String,
)
