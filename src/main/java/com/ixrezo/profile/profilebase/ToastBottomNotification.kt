package com.ixrezo.profile.profilebase

import android.annotation.SuppressLint

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import com.renvarix.egds.components.core.composables.ToastContainer

import kotlinx.coroutines.launch

import styles.SnackbarStyle

/**
 * Suppressed coroutine-creation-during-composition lint; the coroutine below runs in a LaunchedEffect keyed on the message.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ToastBottomNotification(message: String, viewModel: ProfileBasePageViewModel) {
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    if (message.isNotEmpty()) {
        ToastContainer(
            snackbarHostState = snackBarHostState,
            style = SnackbarStyle.TEXT_ONLY
        )
        LaunchedEffect(message) {
            snackBarHostState.showSnackbar(message = message)
            // Runs only after showSnackbar returns, so the toast is marked consumed once dismissed
            // or timed out.
            viewModel.toastConsumed()
        }
    }
}
