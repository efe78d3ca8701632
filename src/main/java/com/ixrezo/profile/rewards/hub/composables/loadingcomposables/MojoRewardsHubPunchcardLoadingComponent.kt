package com.ixrezo.profile.rewards.hub.composables.loadingcomposables

import androidx.compose.runtime.Composable
import loading.LoadingSkeleton

/**
 * Stands where the rewards hub's punchcard is still loading.
 */
@Composable
fun MojoRewardsHubPunchcardLoadingComponent() {
    LoadingSkeleton(lineCount = 2, testTag = "MojoRewardsHubPunchcardLoadingComponent")
}
