/*
 * Hosts the snackbars queued on the given SnackbarHostState, drawing each one as a Material
 * Snackbar.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ButtonStyle

/** The design-system snackbar host: each snackbar with its action button placed by [buttonStyle]. */
@Composable
fun ActionButtons(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    buttonStyle: ButtonStyle = ButtonStyle.ACTION_INLINE,
) {
    // Only ACTION_NEW_LINE puts the action under the message; every other style, the default
    // ACTION_INLINE included, keeps the action on the message's line.
    SnackbarHost(hostState = snackbarHostState, modifier = modifier) { data ->
        Snackbar(data, actionOnNewLine = buttonStyle == ButtonStyle.ACTION_NEW_LINE)
    }
}
