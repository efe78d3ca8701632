package units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** This length in pixels as dp at the composition's density. */
@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }
