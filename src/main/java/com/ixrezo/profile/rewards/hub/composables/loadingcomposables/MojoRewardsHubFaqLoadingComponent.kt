package com.ixrezo.profile.rewards.hub.composables.loadingcomposables

import androidx.compose.runtime.Composable
import loading.LoadingSkeleton

/**
 * Stands where the rewards hub's FAQ section is still loading.
 */
@Composable
fun MojoRewardsHubFaqLoadingComponent() {
    LoadingSkeleton(lineCount = 3, testTag = "MojoRewardsHubFaqLoadingComponent")
}
