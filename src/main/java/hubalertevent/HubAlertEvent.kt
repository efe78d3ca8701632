package hubalertevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's alert page: its request and the name of the page it is sent for.
 */
class HubAlertEvent private constructor(val request: HubAlertRequest, val pageName: HubAlertPageName) : Event {

    class Builder internal constructor(private val request: HubAlertRequest, private val pageName: HubAlertPageName) {
        fun build(): HubAlertEvent = HubAlertEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubAlertRequest, pageName: HubAlertPageName): Builder = Builder(request, pageName)
    }
}
