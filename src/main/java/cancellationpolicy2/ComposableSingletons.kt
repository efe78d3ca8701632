package cancellationpolicy2

import androidx.compose.runtime.Composable

/**
 * Holds cached composable lambdas so they are not recreated on recomposition.
 */
internal object ComposableSingletons {
    val lambda1: (@Composable (Throwable) -> Unit) = { placeholderContent(it) }

    @Composable
    fun placeholderContent(
        ex: Throwable,
    ) {
    }

    /**
     * This is the default errorContent for CancellationPolicyTimelineWithDivider, and it renders
     * nothing.
     */
    val lambda2: (@Composable (Throwable) -> Unit) = { errorContent(it) }

    @Composable
    fun errorContent(
        ex: Throwable,
    ) {
    }
}
