package hubdetailevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's detail page: its request and the name of the page it is sent for.
 */
class HubDetailEvent private constructor(val request: HubDetailRequest, val pageName: HubDetailPageName) : Event {

    class Builder internal constructor(private val request: HubDetailRequest, private val pageName: HubDetailPageName) {
        fun build(): HubDetailEvent = HubDetailEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubDetailRequest, pageName: HubDetailPageName): Builder = Builder(request, pageName)
    }
}
