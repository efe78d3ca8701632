package scaling

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * The user's font scale, by which design-system controls grow with the text beside them; never
 * below 1.
 */
@Composable
fun sizeScale(): Float = LocalDensity.current.fontScale.coerceAtLeast(1f)
