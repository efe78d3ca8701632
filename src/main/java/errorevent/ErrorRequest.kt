package errorevent

/**
 * The request part of a [ErrorEvent]; the Connection Hub sends it empty.
 */
class ErrorRequest private constructor() {

    class Builder internal constructor() {
        fun build(): ErrorRequest = ErrorRequest()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
