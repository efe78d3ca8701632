package hubmenuevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's menu page: its request and the name of the page it is sent for.
 */
class HubMenuEvent private constructor(val request: HubMenuRequest, val pageName: HubMenuPageName) : Event {

    class Builder internal constructor(private val request: HubMenuRequest, private val pageName: HubMenuPageName) {
        fun build(): HubMenuEvent = HubMenuEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubMenuRequest, pageName: HubMenuPageName): Builder = Builder(request, pageName)
    }
}
