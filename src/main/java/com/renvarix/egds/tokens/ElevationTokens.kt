package com.renvarix.egds.tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Design-system elevation tokens: the shadow under a raised surface.
 */
object ElevationTokens {
    /** An elevation level: the depth of the shadow it casts. */
    data class Elevation(val shadow: Dp)

    /** The standard elevation of a raised surface (an image or card above the page). */
    fun elevation(): Elevation = Elevation(shadow = 4.dp)
}
