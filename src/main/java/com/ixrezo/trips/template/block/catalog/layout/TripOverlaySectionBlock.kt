/*
 * Renders a trip overlay section as a full-size Scaffold that lays out the template component's
 * children in a box, with a snackbar host in the Scaffold's snackbar slot. That host also
 * subscribes to snackbar signals from the local signal source. Each signal dismisses any visible
 * snackbar, shows the new message and waits for the user's response. It then records the payload's
 * analytics if present, and runs its action or navigation when the action was tapped. The host and
 * the subscriber both default to sharedSnackbarHostState(), so signals appear in the snackbar this
 * block displays.
 */
package com.ixrezo.trips.template.block.catalog.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex

import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockContent
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerBoxScope
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.renvarix.egds.components.core.composables.EgdsSnackbarHost

import analytics.Tracking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import navigation.ActionHandler2
import navigation.localActionHandler

import payloads.SnackbarSignalPayload

import providers.localGlobalTracking
import providers.localSignal

import signals.SnackbarSignal

import snackbar.SnackbarStyle

import snackbarhost.sharedSnackbarHostState

object TripOverlaySectionBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_OVERLAY_SECTION_BLOCK.type) {
    @Composable
    private fun SnackbarHost() {
        SubscribeSignal()
        EgdsSnackbarHost(
            Modifier.zIndex(
                Float.MAX_VALUE
            ),
            sharedSnackbarHostState(),
            SnackbarStyle.ACTION_INLINE
        )
    }

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        // Keyed on the component, the child list is recomputed only when a different component
        // arrives; a null children list renders nothing rather than failing.
        val children = remember(component) {
            component.children ?: emptyList()
        }

        Scaffold(
            modifier = Modifier
                .testTag(getBlockId())
                .fillMaxSize(),
            snackbarHost = { SnackbarHost() },
            content = { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    TripsTemplateBlockContent(
                        children,
                        TripsTemplateContainerBoxScope(
                            this
                        )
                    )
                }
            }
        )
    }

    @Composable
    private fun SubscribeSignal(
        snackBarHostState: SnackbarHostState = sharedSnackbarHostState(),
        tracking: Tracking = localGlobalTracking.current.tracking,
        navigator: ActionHandler2 = localActionHandler.current
    ) {
        val scope = rememberCoroutineScope()
        val signalSource = localSignal.current
        val dispatcher = Dispatchers.Main

        // The remembered scope stays the same across recompositions, so the subscription is made
        // once and is cancelled when this leaves composition.
        LaunchedEffect(scope) {
            // Each received signal is handled in its own coroutine so a shown snackbar does not block the next one.
            val onEvent: (SnackbarSignal) -> Unit = { event ->
                scope.launch {
                    onSignalPayloadReceived(event.payload, snackBarHostState, tracking, navigator)
                }
            }
            signalSource.subscribe(SnackbarSignal::class, this, dispatcher, null, onEvent)
        }
    }

    private suspend fun onSignalPayloadReceived(
        payload: SnackbarSignalPayload,
        snackBarHostState: SnackbarHostState,
        tracking: Tracking,
        navigator: ActionHandler2
    ) {
        // Dismissing first lets the new message replace the current one instead of waiting behind
        // it.
        snackBarHostState.currentSnackbarData?.dismiss()
        // Suspends until the snackbar is dismissed or its action is tapped, so analytics are
        // recorded only after that.
        val result =
            snackBarHostState.showSnackbar(payload.message, payload.actionLabel)
        payload.analytics?.let {
            tracking.track(it.referrerId, it.linkName, it.eventType)
        }
        if (result == SnackbarResult.ActionPerformed) {
            // When no action is set, the destination is navigated to instead. For example, a
            // payload with a null action and a set destination navigates there on tap. If both are
            // null, nothing happens.
            payload.action?.invoke() ?: payload.destination?.let { navigator.navigate(it) }
        }
    }
}
