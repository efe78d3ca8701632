package itemevent

/**
 * The name of the page a [ItemEvent] is sent for.
 */
class ItemPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): ItemPageName = ItemPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
