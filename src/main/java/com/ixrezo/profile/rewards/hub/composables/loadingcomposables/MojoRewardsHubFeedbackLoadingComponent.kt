package com.ixrezo.profile.rewards.hub.composables.loadingcomposables

import androidx.compose.runtime.Composable
import loading.LoadingSkeleton

/**
 * Stands where the rewards hub's feedback section is still loading.
 */
@Composable
fun MojoRewardsHubFeedbackLoadingComponent() {
    LoadingSkeleton(lineCount = 2, testTag = "MojoRewardsHubFeedbackLoadingComponent")
}
