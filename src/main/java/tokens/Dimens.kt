package tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's spacing tokens: the space at a page's edges and between its sections. */
object Dimens {
    val edgeSpacing: Dp = 16.dp
    val sectionSpacing: Dp = 24.dp
}
