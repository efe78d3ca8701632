package itemevent

import com.eg.clickstream.Event

/**
 * The clickstream event of a connection request shown in the Connection Hub: its request and the name of the page it is sent for.
 */
class ItemEvent private constructor(val request: ItemRequest, val pageName: ItemPageName) : Event {

    class Builder internal constructor(private val request: ItemRequest, private val pageName: ItemPageName) {
        fun build(): ItemEvent = ItemEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: ItemRequest, pageName: ItemPageName): Builder = Builder(request, pageName)
    }
}
