/*
 * Holds shared default slots for the rewards section. Both error renderers ignore the throwable
 * and draw nothing, and each lambda is created once.
 */
package mojo.components

import androidx.compose.runtime.Composable

internal object MojoRewardsSingletons {
    @Composable
    fun renderErrorState(@Suppress("unused") it: Throwable) = Unit

    @Composable
    fun renderFallbackError(@Suppress("unused") it: Throwable) = Unit

    val errorStateContent: @Composable (Throwable) -> Unit = { renderErrorState(it) }
    val fallbackErrorContent: @Composable (Throwable) -> Unit = { renderFallbackError(it) }
}
