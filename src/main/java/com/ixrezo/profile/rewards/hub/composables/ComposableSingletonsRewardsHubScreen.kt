/*
 * Supplies RewardsHubScreen with shared composable lambdas: banner skeletons, tier and FAQ loading
 * placeholders, a trip purchase view keyed by trip id, and two banner renderers for a successful
 * query result. Each is a val on an object, built once and reused on every access. The lambdas
 * that take parameters get their inputs from the caller and pass them straight through without
 * checks.
 */
package com.ixrezo.profile.rewards.hub.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.graphql.GalneZoQuery
import galnezo.GalneZoBanner
import galnezo.GalneZoBannerSkeleton
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubFaqLoadingComponent
import com.ixrezo.profile.rewards.hub.composables.loadingcomposables.MojoRewardsHubTierProgressionLoadingComponent
import launcher.IntentLauncher
import result.SuccessResult
import trips.attach.TripsMultiItemPurchaseView

/**
 * Shared composable content (inline notification banner, trip view and loading placeholders)
 * used by RewardsHubScreen.
 */
internal object ComposableSingletonsRewardsHubScreen {

    internal val lambda_1113149040: @Composable () -> Unit = {
        GalneZoBannerSkeleton()
    }

    internal val lambda_291203348: @Composable () -> Unit = {
        MojoRewardsHubTierProgressionLoadingComponent()
    }

    /**
     * Forwards the caller's trip id unchanged and passes the IntentLauncher object itself as
     * applicationContext.
     */
    internal val lambda928448191: @Composable (String) -> Unit = { tripId ->
        TripsMultiItemPurchaseView(
            applicationContext = IntentLauncher,
            tripId = tripId
        )
    }

    internal val lambda289043318: @Composable () -> Unit = {
        MojoRewardsHubFaqLoadingComponent()
    }

    internal val lambda_2087080694: @Composable () -> Unit = {
        GalneZoBannerSkeleton()
    }

    /**
     * Reorders its inputs so the modifier comes first for GalneZoBanner; lambda415532526 does the
     * same.
     */
    internal val lambda_927304844: @Composable (SuccessResult<GalneZoQuery.Data>, Modifier, (String) -> Unit) -> Unit =
        { successResult, fallbackModifier, onLinkClick ->
            GalneZoBanner(fallbackModifier, successResult, onLinkClick)
        }

    internal val lambda415532526: @Composable (SuccessResult<GalneZoQuery.Data>, Modifier, (String) -> Unit) -> Unit =
        { successResult, fallbackModifier, onLinkClick ->
            GalneZoBanner(fallbackModifier, successResult, onLinkClick)
        }
}
