package errorevent

import com.eg.clickstream.Event

/**
 * The clickstream event of a Connection Hub failure: its request and the name of the page it is sent for.
 */
class ErrorEvent private constructor(val request: ErrorRequest, val pageName: ErrorPageName) : Event {

    class Builder internal constructor(private val request: ErrorRequest, private val pageName: ErrorPageName) {
        fun build(): ErrorEvent = ErrorEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: ErrorRequest, pageName: ErrorPageName): Builder = Builder(request, pageName)
    }
}
