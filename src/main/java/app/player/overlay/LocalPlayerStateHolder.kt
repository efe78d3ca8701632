/*
 * Mutable record of token values for four player controls, plus a playing flag.
 */
package app.player.overlay

/**
 * All fields are vars, so equals and hashCode change after mutation.
 */
data class LocalPlayerStateHolder(
    var volumeTokenElement: Int,
    var playPauseTokenElement: Int,
    var expandCollapseTokenElement: Int,
    var closedCaptionTokenElement: Int,
    var isPlayerPlaying: Boolean,
) {
    override fun toString(): String =
        "EGDSTeamLocalPlayerStateHolder(volumeTokenElement=$volumeTokenElement, " +
            "playPauseTokenElement=$playPauseTokenElement, " +
            "expandCollapseTokenElement=$expandCollapseTokenElement, " +
            "closedCaptionTokenElement=$closedCaptionTokenElement, isPlayerPlaying=$isPlayerPlaying)"
}
