package hublistevent

/**
 * The request part of a [HubListEvent]; the Connection Hub sends it empty.
 */
class HubListRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubListRequest = HubListRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
