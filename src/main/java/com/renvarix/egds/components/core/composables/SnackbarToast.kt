package com.renvarix.egds.components.core.composables

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import styles.SnackbarStyle

/**
 * The design-system toast for a snackbar host: [data]'s message, and with
 * [SnackbarStyle.ACTION_INLINE] its action beside it, which runs [onActionClick].
 */
@Composable
fun SnackbarToast(data: SnackbarData, style: SnackbarStyle, elevation: Dp, onActionClick: () -> Unit) {
    val action = data.actionLabel?.takeIf { style == SnackbarStyle.ACTION_INLINE }
    Snackbar(
        action = action?.let { label -> { TextButton(onClick = onActionClick) { Text(label) } } },
        elevation = elevation,
    ) { Text(data.message) }
}
