package hubsettingsevent

/**
 * The name of the page a [HubSettingsEvent] is sent for.
 */
class HubSettingsPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): HubSettingsPageName = HubSettingsPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
