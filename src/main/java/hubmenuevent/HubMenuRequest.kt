package hubmenuevent

/**
 * The request part of a [HubMenuEvent]; the Connection Hub sends it empty.
 */
class HubMenuRequest private constructor() {

    class Builder internal constructor() {
        fun build(): HubMenuRequest = HubMenuRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
