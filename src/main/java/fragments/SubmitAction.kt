package fragments

/**
 * A form's submit action: its [items], each with the analytics event (and its payload value) that
 * a submit sends.
 */
class SubmitAction(private val items: List<Item> = emptyList()) {
    fun items(): List<Item> = items

    class Item(private val event: Event?) {
        fun event(): Event? = event
    }

    class Event(private val value: String?) {
        fun value(): String? = value
    }
}
