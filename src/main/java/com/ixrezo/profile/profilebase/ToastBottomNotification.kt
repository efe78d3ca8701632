package com.ixrezo.profile.profilebase

import android.annotation.SuppressLint

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

import com.renvarix.egds.components.core.composables.ToastContainer

import kotlinx.coroutines.launch

import styles.SnackbarStyle

/**
 * Suppressed because the coroutine below is launched straight from the composable body.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ToastBottomNotification(message: String, viewModel: ProfileBasePageViewModel) {
    val snackBarHostState = SnackbarHostState()
    val coroutineScope = rememberCoroutineScope()

    if (message.isNotEmpty()) {
        ToastContainer(
            snackbarHostState = snackBarHostState,
            style = SnackbarStyle.TEXT_ONLY
        )
        coroutineScope.launch {
            snackBarHostState.showSnackbar(message = message)
            // Runs only after showSnackbar returns, so the toast is marked consumed once dismissed
            // or timed out.
            viewModel.toastConsumed()
        }
    }
}
