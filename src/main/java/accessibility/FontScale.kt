package accessibility

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/** The user's font scale (1f at the default text size), as the composition's density reports it. */
@Composable
fun fontScale(): Float = LocalDensity.current.fontScale
