package hubalertevent

/**
 * The name of the page a [HubAlertEvent] is sent for.
 */
class HubAlertPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubAlertPageName = HubAlertPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
