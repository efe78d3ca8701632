/*
 * Provides two composable error fallbacks, each calling a renderer with an empty body, so neither
 * draws anything.
 */
package garrodex

import androidx.compose.runtime.Composable

object ArticleByProductSingletons {
    val errorFallbackA: @Composable (Throwable) -> Unit = { renderErrorFallbackA(it) }
    val errorFallbackB: @Composable (Throwable) -> Unit = { renderErrorFallbackB(it) }

    @Composable
    fun renderErrorFallbackA(throwable: Throwable) { }

    @Composable
    fun renderErrorFallbackB(throwable: Throwable) { }
}
