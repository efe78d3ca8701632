/*
 * Displays a non-empty message as a text-only toast, then tells the view model it was consumed so
 * the message is not shown again.
 */
package com.ixrezo.profile.profilebase

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.renvarix.egds.components.core.composables.ToastContainer

import styles.SnackbarStyle

/**
 * Shows the message as a toast once per message, in a LaunchedEffect keyed on it.
 */
@Composable
fun ToastBottomNotification(message: String, viewModel: ProfileBasePageViewModel) {
    val snackBarHostState = remember { SnackbarHostState() }

    if (message.isNotEmpty()) {
        ToastContainer(
            snackbarHostState = snackBarHostState,
            style = SnackbarStyle.TEXT_ONLY
        )
        LaunchedEffect(message) {
            snackBarHostState.showSnackbar(message = message)
            // showSnackbar suspends until the toast is dismissed, so the view model is told only
            // after the message has actually been shown.
            viewModel.toastConsumed()
        }
    }
}
