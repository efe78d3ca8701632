package polaris.modules

/** Why a Polaris module shows its error state: the page could not be rendered. */
sealed class ErrorType {
    data class RenderError(val throwable: Throwable) : ErrorType()
}
