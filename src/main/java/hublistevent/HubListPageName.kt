package hublistevent

/**
 * The name of the page a [HubListEvent] is sent for.
 */
class HubListPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubListPageName = HubListPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
