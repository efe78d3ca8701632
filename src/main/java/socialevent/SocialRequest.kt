package socialevent

/**
 * The request part of a [SocialEvent]; the Connection Hub sends it empty.
 */
class SocialRequest private constructor() {

    class Builder internal constructor() {
        fun build(): SocialRequest = SocialRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
