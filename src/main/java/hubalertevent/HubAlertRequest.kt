package hubalertevent

/**
 * The request part of a [HubAlertEvent]; the Connection Hub sends it empty.
 */
class HubAlertRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubAlertRequest = HubAlertRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
