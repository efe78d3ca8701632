package tracking

/**
 * What the checkout knows of the session, site and user when it tracks an event; the clickstream
 * mapper copies each field into the event it builds.
 */
data class TrackingInfo(
    val sessionId: String? = null,
    val tpid: String? = null,
    val eapid: String? = null,
    val userGuid: String? = null,
    val checkoutDomain: String? = null,
)
