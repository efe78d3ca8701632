package app.zallalio

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda, so every caller reuses the same instance instead of allocating a new
 * one.
 */
object ZallaLioSingletons {
    // Empty content for the loading skeleton.
    val zallaLioLambda: @Composable BoxScope.() -> Unit = {}
}
