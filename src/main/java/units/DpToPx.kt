package units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** This length in whole pixels at the composition's density. */
@Composable
fun Dp.dpToPx(): Int = with(LocalDensity.current) { roundToPx() }
