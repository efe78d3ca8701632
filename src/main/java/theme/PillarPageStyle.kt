package theme

import androidx.compose.ui.graphics.Color

/**
 * The style a pillar page gives its cells: the cells' background colour.
 */
data class PillarPageStyle(val cellBackground: Color)
