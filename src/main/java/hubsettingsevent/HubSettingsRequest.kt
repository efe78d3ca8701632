package hubsettingsevent

/**
 * The request part of a [HubSettingsEvent]; the Connection Hub sends it empty.
 */
class HubSettingsRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubSettingsRequest = HubSettingsRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
