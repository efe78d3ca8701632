package propertysummary

import androidx.compose.runtime.Composable

// Empty error contents of the property summary queries.
object PropertySummaryComposableSingletons {
    @JvmField
    val errorFallbackLambda: @Composable (Throwable) -> Unit = {}

    /**
     * Returns instance, not errorFallbackLambda; both ignore the throwable and emit nothing.
     */
    fun getErrorFallbackLambda(): @Composable (Throwable) -> Unit = instance

    @JvmField
    val instance: @Composable (Throwable) -> Unit = {}
}
