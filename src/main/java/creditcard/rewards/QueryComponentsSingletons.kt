package creditcard.rewards

import androidx.compose.runtime.Composable

internal object QueryComponentsSingletons {
    // Default error slot: renders nothing for a failed query.
    val emptyErrorContent: @Composable (Throwable) -> Unit = { }

    /**
     * Second error slot that also renders nothing, same as emptyErrorContent.
     */
    val errorContent: @Composable (Throwable) -> Unit = { }
}
