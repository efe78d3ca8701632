/*
 * Supplies RewardsHubActivityScreen with two reusable placeholder lambdas, one for the heading and
 * one for the balance widget, each built once with the object and shared by every caller.
 */
package com.ixrezo.profile.rewards.hub.composables

import androidx.compose.runtime.Composable
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubBalanceWidgetLoadingComponent
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubHeadingLoadingComponent

/**
 * Loading placeholders used by RewardsHubActivityScreen.
 */
internal object ComposableSingletonsRewardsHubActivityScreen {

    internal val lambda1390030412: @Composable () -> Unit = {
        MojoRewardsHubHeadingLoadingComponent()
    }

    internal val lambda217753859: @Composable () -> Unit = {
        MojoRewardsHubBalanceWidgetLoadingComponent()
    }
}
