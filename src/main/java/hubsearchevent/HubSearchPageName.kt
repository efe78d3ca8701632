package hubsearchevent

/**
 * The name of the page a [HubSearchEvent] is sent for.
 */
class HubSearchPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubSearchPageName = HubSearchPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
