package com.ixrezo.profile.rewards.hub.composables.loadingcomposables

import androidx.compose.runtime.Composable
import loading.LoadingSkeleton

/**
 * Stands where the rewards hub's tier progression is still loading.
 */
@Composable
fun MojoRewardsHubTierProgressionLoadingComponent() {
    LoadingSkeleton(lineCount = 2, testTag = "MojoRewardsHubTierProgressionLoadingComponent")
}
