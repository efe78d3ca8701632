package hubpageevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's page: its request and the name of the page it is sent for.
 */
class HubPageEvent private constructor(val request: HubPageRequest, val pageName: HubPageName) : Event {

    class Builder internal constructor(private val request: HubPageRequest, private val pageName: HubPageName) {
        fun build(): HubPageEvent = HubPageEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubPageRequest, pageName: HubPageName): Builder = Builder(request, pageName)
    }
}
