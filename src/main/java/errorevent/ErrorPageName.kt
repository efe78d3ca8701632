package errorevent

/**
 * The name of the page a [ErrorEvent] is sent for.
 */
class ErrorPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): ErrorPageName = ErrorPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
