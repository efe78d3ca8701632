package socialitemevent

import com.eg.clickstream.Event

/**
 * The clickstream event of a post's social item shown in the Connection Hub: its request and the name of the page it is sent for.
 */
class SocialItemEvent private constructor(val request: SocialItemRequest, val pageName: SocialItemPageName) : Event {

    class Builder internal constructor(private val request: SocialItemRequest, private val pageName: SocialItemPageName) {
        fun build(): SocialItemEvent = SocialItemEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: SocialItemRequest, pageName: SocialItemPageName): Builder = Builder(request, pageName)
    }
}
