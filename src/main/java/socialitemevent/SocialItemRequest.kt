package socialitemevent

/**
 * The request part of a [SocialItemEvent]; the Connection Hub sends it empty.
 */
class SocialItemRequest private constructor() {

    class Builder internal constructor() {
        fun build(): SocialItemRequest = SocialItemRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
