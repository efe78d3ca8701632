package hubinviteevent

/**
 * The name of the page a [HubInviteEvent] is sent for.
 */
class HubInvitePageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubInvitePageName = HubInvitePageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
