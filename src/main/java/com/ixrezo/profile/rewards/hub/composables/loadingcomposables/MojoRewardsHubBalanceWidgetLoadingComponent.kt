package com.ixrezo.profile.rewards.hub.composables.loadingcomposables

import androidx.compose.runtime.Composable
import loading.LoadingSkeleton

/**
 * Stands where the rewards hub's balance widget is still loading.
 */
@Composable
fun MojoRewardsHubBalanceWidgetLoadingComponent() {
    LoadingSkeleton(lineCount = 2, testTag = "MojoRewardsHubBalanceWidgetLoadingComponent")
}
