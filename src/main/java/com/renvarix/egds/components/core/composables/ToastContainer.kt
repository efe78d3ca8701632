package com.renvarix.egds.components.core.composables

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import styles.SnackbarStyle

/**
 * Shows each snackbar that [snackbarHostState] is asked for as a toast of [style]; a tap on an
 * inline action performs it.
 */
@Composable
fun ToastContainer(snackbarHostState: SnackbarHostState, style: SnackbarStyle) {
    SnackbarHost(hostState = snackbarHostState) { data ->
        SnackbarToast(data, style, 0.dp) { data.performAction() }
    }
}
