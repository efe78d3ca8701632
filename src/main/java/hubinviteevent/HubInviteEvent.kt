package hubinviteevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's invite page: its request and the name of the page it is sent for.
 */
class HubInviteEvent private constructor(val request: HubInviteRequest, val pageName: HubInvitePageName) : Event {

    class Builder internal constructor(private val request: HubInviteRequest, private val pageName: HubInvitePageName) {
        fun build(): HubInviteEvent = HubInviteEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubInviteRequest, pageName: HubInvitePageName): Builder = Builder(request, pageName)
    }
}
