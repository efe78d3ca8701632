package hubshareevent

/**
 * The request part of a [HubShareEvent]; the Connection Hub sends it empty.
 */
class HubShareRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubShareRequest = HubShareRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
