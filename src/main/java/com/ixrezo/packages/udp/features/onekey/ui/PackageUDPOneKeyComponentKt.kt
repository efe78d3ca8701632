/*
 * Draws the OneKey banner and turns its clicks into component intents. OneKeyContent reports query
 * tracking and telemetry, then converts the state into a result state. That result state drives
 * PackageDetailsOneKeyBanner and records a shown event when it becomes a success. Clicks go
 * through a remembered callback that records a click and then calls handleOneKeyInteraction. That
 * function emits either a SignIn intent carrying the host Activity or an OnActionRequested intent
 * into the inbound flow. The JvmName annotation fixes the generated JVM class name.
 */
@file:JvmName("PackageUDPOneKeyComponentKt")

package com.ixrezo.packages.udp.features.onekey.ui

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ixrezo.packages.udp.core.constants.SignInResources
import com.ixrezo.packages.udp.core.util.getAppShellHorizontalPadding
import com.ixrezo.packages.udp.core.util.toEGResultState
import com.ixrezo.packages.udp.data.rum.BannerType
import com.ixrezo.packages.udp.data.rum.PackageUDPRumTracker
import com.ixrezo.packages.udp.data.rum.compose.TrackComponentQuery
import com.ixrezo.packages.udp.data.telemetry.compose.TrackPackageUDPComponentQueryTelemetry
import com.ixrezo.packages.udp.features.screen.ui.localPackageUDPRumTracker
import com.renvarix.egds.tokens.DesignTokens
import e.LocalHostActivity
import f52.ContentState
import f52.ModuleState
import f52.UiEvent
import ga5.Logger2
import g42.ComposableParams
import g75.InboundFlow
import udp.banners.OneKeyBannerEvent
import udp.banners.PackageDetailsOneKeyBanner
import app.graphql.Response2

@Composable
internal fun OneKeyContent(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
    params: ComposableParams?,
) {
    // Both trackers receive the component TYPE as their id, so this banner's reports share one
    // key.
    TrackComponentQuery(moduleId = PackageUDPOneKeyComponent.TYPE, state = state)
    TrackPackageUDPComponentQueryTelemetry(
        componentId = PackageUDPOneKeyComponent.TYPE,
        type = PackageUDPOneKeyComponent.TYPE,
        state = state,
    )
    Logger2.logger.log(
        "UDP OneKey: Composable called - state type=${state.content::class.simpleName}, hasData=${state.data != null}"
    )

    // The converted result state is both the LaunchedEffect key and the banner's dialogState, so
    // both see the same value.
    val egResultState = state.toEGResultState()
    val rumTracker: PackageUDPRumTracker? = localPackageUDPRumTracker.current

    // Track banner impression when content is successfully displayed
    LaunchedEffect(egResultState.value) {
        Logger2.logger.log(
            "UDP OneKey: EGResult changed - ${egResultState.value::class.simpleName}, hasData=${(egResultState.value as? Response2.SuccessResponse<*>)?.data != null}"
        )
        // The effect reruns on every change of the result value, so each new success value records
        // another shown event; non-success values record nothing, and a missing tracker skips
        // recording.
        if (egResultState.value is Response2.SuccessResponse<*>) {
            rumTracker?.trackBannerShown(BannerType.ONEKEY)
        }
    }

    val onInteractionCallback = rememberOneKeyInteractionCallback(inboundFlow)

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getAppShellHorizontalPadding()),
        color = Color.Transparent,
    ) {
        PackageDetailsOneKeyBanner(
            dialogState = egResultState,
            modifier = Modifier.padding(top = DesignTokens.spaceLarge),
            onInteraction = onInteractionCallback,
        )
    }
}

/**
 * Handles OneKey interaction for both button and link clicks.
 */
private fun handleOneKeyInteraction(
    resource: String,
    activity: Activity?,
    inboundFlow: InboundFlow<UiEvent>,
    logPrefix: String,
) {
    Logger2.logger.log("UDP OneKey: $logPrefix - resource=$resource")

    // Resources that SignInResources classifies as authentication take the sign-in path; all
    // others become a generic action request.
    val isAuthAction = SignInResources.isAuthenticationAction(resource)

    if (isAuthAction) {
        Logger2.logger.log("UDP OneKey: Emitting SignIn intent for resource=$resource")
        // Sign-in needs an Activity, so with none the click is only logged as a warning and
        // dropped.
        if (activity != null) {
            inboundFlow.emit(
                PackageUDPOneKeyComponent.OneKeyIntents.SignIn(
                    resource = resource,
                    activity = activity,
                )
            )
        } else {
            Logger2.logger.warn("UDP OneKey: Context is not an Activity, cannot emit SignIn intent")
        }
    } else {
        // The component forwards OnActionRequested unchanged to its outbound flow.
        inboundFlow.emit(
            PackageUDPOneKeyComponent.OneKeyIntents.OnActionRequested(resource)
        )
    }
}

/**
 * Remembers and returns the interaction callback for Button and Link clicks.
 */
@Composable
private fun rememberOneKeyInteractionCallback(
    inboundFlow: InboundFlow<UiEvent>,
): (OneKeyBannerEvent) -> Unit {
    // The host Activity may be null, which later blocks sign-in intents in
    // handleOneKeyInteraction.
    val activity: Activity? = LocalHostActivity.current
    val tracker = localPackageUDPRumTracker.current

    // The lambda is rebuilt whenever the inbound flow, activity or tracker changes. Each
    // interaction records a banner click before dispatch, so the click counts even if a sign-in is
    // then dropped.
    return remember(inboundFlow, activity, tracker) {
        { interaction: OneKeyBannerEvent ->
            Logger2.logger.log("UDP OneKey: Interaction received - ${interaction::class.simpleName}")

            // Track banner clicked
            tracker?.trackBannerClicked(BannerType.ONEKEY)

            // Button and link clicks follow the same path and differ only in the log prefix.
            when (interaction) {
                is OneKeyBannerEvent.ButtonClick -> {
                    handleOneKeyInteraction(
                        resource = interaction.resourceString,
                        activity = activity,
                        inboundFlow = inboundFlow,
                        logPrefix = "Button click",
                    )
                }

                is OneKeyBannerEvent.LinkClick -> {
                    handleOneKeyInteraction(
                        resource = interaction.resourceString,
                        activity = activity,
                        inboundFlow = inboundFlow,
                        logPrefix = "Link click",
                    )
                }
            }
        }
    }
}
