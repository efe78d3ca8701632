/*
 * Shows a wishlist mutation snackbar with an optional action, plus a loading spinner, stacked in
 * one Box. DisplayWishlistToast reads the current toast and loading values and hosts the snackbar
 * through MutationToast. It passes each non-null toast to ShowToast, which tracks analytics,
 * replaces any visible snackbar, shows the new one and acts on its result. One remembered
 * SnackbarHostState is shared by the host and ShowToast, so the host renders whatever ShowToast
 * posts.
 */
package com.ixrezo.destination.travelguide

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.LoadingIndicator

import loading.DataStore

import tracking.Tracking

import graphql.ToastData

import analytics.trackEvent

@Composable
fun DisplayWishlistToast(
    toastData: a2_2<ToastData?>,
    analytics: ClientSideAnalytics?,
    tracking: Tracking,
    onActionClick: (() -> Unit)?,
    loadingState: a2_2<Boolean>,
    onClick: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val toast = toastData.value
    // Only checked for null to pick the click handler; the link value itself is never passed on.
    val message = toast?.button?.toastButton?.action?.uiAction?.resource?.link?.value
    Box {
        MutationToast(snackbarHostState)
        // When the toast becomes null, ShowToast leaves composition and its effect is cancelled,
        // including a snackbar still waiting for a result.
        toast?.let { data ->
            ShowToast(
                toastData = data,
                tracking = tracking,
                analytics = analytics,
                snackbarHostState = snackbarHostState,
                // A linked toast action runs onClick; otherwise the optional action click runs.
                onClick = {
                    if (message != null) {
                        onClick()
                    } else {
                        onActionClick?.invoke()
                    }
                },
            )
        }
        // Drawn after the snackbar host, so the Box stacks the spinner on top of it.
        if (loadingState.value) {
            WishlistLoadingSpinner()
        }
    }
}

@Composable
fun MutationToast(snackbarHostState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { data ->
            Snackbar(snackbarData = data)
        }
    )
}

@Composable
private fun ShowToast(
    toastData: ToastData,
    tracking: Tracking,
    analytics: ClientSideAnalytics?,
    snackbarHostState: SnackbarHostState,
    onClick: (() -> Unit)? = null
) {
    // Keyed on toastData, so a new key cancels the previous effect and starts over for the new
    // toast.
    LaunchedEffect(toastData) {
        analytics?.let {
            tracking.trackEvent(it)
        }
        // Without this, the new snackbar would queue behind the one already showing.
        snackbarHostState.currentSnackbarData?.dismiss()
        // Suspends until the snackbar times out, is dismissed or has its action pressed.
        val result = snackbarHostState.showSnackbar(
            message = toastData.message,
            actionLabel = toastData.button?.toastButton?.label,
            duration = SnackbarDuration.Short
        )
        when (result) {
            // Only reachable when an action label exists, since Snackbar shows no action button
            // without one.
            SnackbarResult.ActionPerformed -> {
                onClick?.invoke()
                tracking.trackEvent(
                    toastData.button?.toastButton?.action?.uiAction?.analytics?.clientSideAnalytics
                )
            }
            SnackbarResult.Dismissed -> Unit
        }
    }
}

@Composable
private fun WishlistLoadingSpinner() {
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator(
            type = DataStore.Loading,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
