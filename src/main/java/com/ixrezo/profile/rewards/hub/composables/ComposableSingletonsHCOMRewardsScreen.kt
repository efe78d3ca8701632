/*
 * Holds the slot content for HCOMRewardsScreen as composable lambdas stored on an object, so each
 * one is built once and every access returns the same instance rather than a new lambda. Of the
 * eight lambdas, one draws nothing and seven each call a single MojoRewardsHub loading component
 * with no arguments.
 */
package com.ixrezo.profile.rewards.hub.composables

import androidx.compose.runtime.Composable
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubBalanceWidgetLoadingComponent
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubFaqLoadingComponent
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubFeedbackLoadingComponent
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubHeadingLoadingComponent
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubPunchcardLoadingComponent
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubTierProgressionLoadingComponent

/**
 * Shared composable content (empty slot and loading placeholders) used by HCOMRewardsScreen.
 */
internal object ComposableSingletonsHCOMRewardsScreen {

    /**
     * Draws nothing, so it can fill a slot that requires composable content when nothing should
     * appear.
     */
    internal val lambda1274062024: @Composable () -> Unit = {
    }

    /**
     * Draws the same heading placeholder as lambda_1571161164 but is a separate instance, so
     * editing one leaves the other unchanged.
     */
    internal val lambda1428591765: @Composable () -> Unit = {
        MojoRewardsHubHeadingLoadingComponent()
    }

    internal val lambda_562594796: @Composable () -> Unit = {
        MojoRewardsHubBalanceWidgetLoadingComponent()
    }

    internal val lambda_867195210: @Composable () -> Unit = {
        MojoRewardsHubPunchcardLoadingComponent()
    }

    internal val lambda_1405976015: @Composable () -> Unit = {
        MojoRewardsHubTierProgressionLoadingComponent()
    }

    internal val lambda407457075: @Composable () -> Unit = {
        MojoRewardsHubFeedbackLoadingComponent()
    }

    internal val lambda_1118682774: @Composable () -> Unit = {
        MojoRewardsHubFaqLoadingComponent()
    }

    internal val lambda_1571161164: @Composable () -> Unit = {
        MojoRewardsHubHeadingLoadingComponent()
    }
}
