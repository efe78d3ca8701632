package spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/** The room left on the far side of a bubble: at the start of one at the end, at the end of one at the start. */
private val EXTRA_PADDING = 48.dp

fun getExtraPaddingFromAlignment(alignment: Alignment.Horizontal): PaddingValues = when (alignment) {
    Alignment.End -> PaddingValues(start = EXTRA_PADDING)
    Alignment.Start -> PaddingValues(end = EXTRA_PADDING)
    else -> PaddingValues(0.dp)
}
