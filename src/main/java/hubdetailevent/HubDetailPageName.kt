package hubdetailevent

/**
 * The name of the page a [HubDetailEvent] is sent for.
 */
class HubDetailPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubDetailPageName = HubDetailPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
