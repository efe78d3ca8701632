package socialevent

import com.eg.clickstream.Event

/**
 * The clickstream event of a social connection shown in the Connection Hub: its request and the name of the page it is sent for.
 */
class SocialEvent private constructor(val request: SocialRequest, val pageName: SocialPageName) : Event {

    class Builder internal constructor(private val request: SocialRequest, private val pageName: SocialPageName) {
        fun build(): SocialEvent = SocialEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: SocialRequest, pageName: SocialPageName): Builder = Builder(request, pageName)
    }
}
