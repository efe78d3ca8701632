/*
 * Holds bottom, start and end padding in Dp for subtitle placement.
 */
package app.player.overlay

import androidx.compose.ui.unit.Dp

data class SubtitleStyleConfig(
    val bottomPadding: Dp,
    val startPadding: Dp,
    val endPadding: Dp,
) {
    /**
     * Fixed label in the log text.
     */
    override fun toString(): String =
        "EGDSSubtitleStyleConfig(bottomPadding=$bottomPadding, startPadding=$startPadding, endPadding=$endPadding)"
}
