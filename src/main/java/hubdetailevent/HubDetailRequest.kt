package hubdetailevent

/**
 * The request part of a [HubDetailEvent]; the Connection Hub sends it empty.
 */
class HubDetailRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubDetailRequest = HubDetailRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
