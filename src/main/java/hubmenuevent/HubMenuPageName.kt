package hubmenuevent

/**
 * The name of the page a [HubMenuEvent] is sent for.
 */
class HubMenuPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubMenuPageName = HubMenuPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
