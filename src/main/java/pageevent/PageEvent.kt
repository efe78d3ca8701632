package pageevent

import com.eg.clickstream.Event

/**
 * The clickstream event of a Connection Hub page view: its request and the name of the page it is sent for.
 */
class PageEvent private constructor(val request: AncillaryRequest, val pageName: PageName) : Event {

    class Builder internal constructor(private val request: AncillaryRequest, private val pageName: PageName) {
        fun build(): PageEvent = PageEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: AncillaryRequest, pageName: PageName): Builder = Builder(request, pageName)
    }
}
