package hublistevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's list page: its request and the name of the page it is sent for.
 */
class HubListEvent private constructor(val request: HubListRequest, val pageName: HubListPageName) : Event {

    class Builder internal constructor(private val request: HubListRequest, private val pageName: HubListPageName) {
        fun build(): HubListEvent = HubListEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubListRequest, pageName: HubListPageName): Builder = Builder(request, pageName)
    }
}
