package evlenia

import androidx.compose.runtime.Composable

/**
 * Both lambdas ignore the throwable and emit nothing, serving as silent defaults.
 */
object QueryComponentsSingletons {
    /**
     * A default error content for queries that renders nothing.
     */
    val errorContent: @Composable (Throwable) -> Unit =
        { }

    /**
     * A second default error content for queries that renders nothing.
     */
    val errorContentAlt: @Composable (Throwable) -> Unit =
        { }
}
