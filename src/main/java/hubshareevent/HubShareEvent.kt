package hubshareevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's share page: its request and the name of the page it is sent for.
 */
class HubShareEvent private constructor(val request: HubShareRequest, val pageName: HubSharePageName) : Event {

    class Builder internal constructor(private val request: HubShareRequest, private val pageName: HubSharePageName) {
        fun build(): HubShareEvent = HubShareEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubShareRequest, pageName: HubSharePageName): Builder = Builder(request, pageName)
    }
}
