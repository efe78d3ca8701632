package hubsearchevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's search page: its request and the name of the page it is sent for.
 */
class HubSearchEvent private constructor(val request: HubSearchRequest, val pageName: HubSearchPageName) : Event {

    class Builder internal constructor(private val request: HubSearchRequest, private val pageName: HubSearchPageName) {
        fun build(): HubSearchEvent = HubSearchEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubSearchRequest, pageName: HubSearchPageName): Builder = Builder(request, pageName)
    }
}
