package hubsettingsevent

import com.eg.clickstream.Event

/**
 * The clickstream event of the Connection Hub's settings page: its request and the name of the page it is sent for.
 */
class HubSettingsEvent private constructor(val request: HubSettingsRequest, val pageName: HubSettingsPageName) : Event {

    class Builder internal constructor(private val request: HubSettingsRequest, private val pageName: HubSettingsPageName) {
        fun build(): HubSettingsEvent = HubSettingsEvent(request, pageName)
    }

    companion object {
        @JvmStatic
        fun builder(request: HubSettingsRequest, pageName: HubSettingsPageName): Builder = Builder(request, pageName)
    }
}
