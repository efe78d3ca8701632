package com.ixrezo.profile.rewards.hub.composables.loadingcomposables

import androidx.compose.runtime.Composable
import loading.LoadingSkeleton

/**
 * Stands where the rewards hub's heading is still loading.
 */
@Composable
fun MojoRewardsHubHeadingLoadingComponent() {
    LoadingSkeleton(lineCount = 1, testTag = "MojoRewardsHubHeadingLoadingComponent")
}
