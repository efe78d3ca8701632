package hubshareevent

/**
 * The name of the page a [HubShareEvent] is sent for.
 */
class HubSharePageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubSharePageName = HubSharePageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
