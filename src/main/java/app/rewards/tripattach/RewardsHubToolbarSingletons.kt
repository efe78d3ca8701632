/*
 * Holds two composable Throwable handlers whose bodies are empty, so calling either draws nothing.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable

internal object RewardsHubToolbarSingletons {
    val rewardsHubToolbarErrorBlock: @Composable (Throwable) -> Unit = { }

    val rewardsHubToolbarErrorBlockAlt: @Composable (Throwable) -> Unit = { }
}
