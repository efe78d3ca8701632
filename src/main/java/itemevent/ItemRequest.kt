package itemevent

/**
 * The request part of a [ItemEvent]; the Connection Hub sends it empty.
 */
class ItemRequest private constructor() {

    class Builder internal constructor() {
        fun build(): ItemRequest = ItemRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
