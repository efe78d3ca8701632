package hubpageevent

/**
 * The request part of a [HubPageEvent]; the Connection Hub sends it empty.
 */
class HubPageRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubPageRequest = HubPageRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
