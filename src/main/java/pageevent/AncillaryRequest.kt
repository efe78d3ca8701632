package pageevent

/**
 * The request part of a [PageEvent]; the Connection Hub sends it empty.
 */
class AncillaryRequest private constructor() {

    class Builder internal constructor() {
        fun build(): AncillaryRequest = AncillaryRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
