package destination.gallery

import androidx.compose.runtime.Composable

/**
 * The default error-content lambdas of the discover destination gallery container.
 * Both render nothing.
 */
internal object DiscoverGallerySingletons {

    /**
     * Held as properties so every use shares one lambda instance instead of building a new one
     * each time.
     */
    val errorContentLambda: @Composable (Throwable) -> Unit =
        { errorReturn(it) }

    val errorFallbackLambda: @Composable (Throwable) -> Unit =
        { errorReturnAlt(it) }

    /** The first error-content body; empty. */
    @Composable
    private fun errorReturn(@Suppress("UNUSED_PARAMETER") it: Throwable) {
    }

    /** The second error-content body; also empty. */
    @Composable
    private fun errorReturnAlt(@Suppress("UNUSED_PARAMETER") it: Throwable) {
    }
}
