package hubsearchevent

/**
 * The request part of a [HubSearchEvent]; the Connection Hub sends it empty.
 */
class HubSearchRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubSearchRequest = HubSearchRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
