package actions

/**
 * Told when a component's content can't be loaded, with what went wrong.
 */
fun interface ErrorHandler {
    fun onError(throwable: Throwable)
}
