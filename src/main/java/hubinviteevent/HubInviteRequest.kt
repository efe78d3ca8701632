package hubinviteevent

/**
 * The request part of a [HubInviteEvent]; the Connection Hub sends it empty.
 */
class HubInviteRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubInviteRequest = HubInviteRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
