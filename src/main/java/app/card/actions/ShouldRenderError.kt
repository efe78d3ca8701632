package app.card.actions

import androidx.compose.runtime.Composable
import fenronix.fenroNixState

/**
 * Whether the inbox screen shows its error in place of its content: while the device is offline,
 * the communication center's offline error is drawn inline, not inside a sheet.
 */
@Composable
fun shouldRenderError(): Boolean = !fenroNixState().value.isInternetAvailable
