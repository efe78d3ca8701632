/*
 * Holds two composable Throwable handlers that draw nothing; RewardsFeedbackEntryPoint uses the
 * first as its default errorContent.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable

internal object FeedbackEntryPointSingletons {
    val feedbackEntryPointErrorBlock: @Composable (Throwable) -> Unit = { }

    val feedbackEntryPointErrorBlockAlt: @Composable (Throwable) -> Unit = { }
}
