package hubpageevent

/**
 * The name of the page a [HubPageEvent] is sent for.
 */
class HubPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubPageName = HubPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
