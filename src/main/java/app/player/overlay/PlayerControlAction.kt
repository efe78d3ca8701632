/*
 * Sealed set of player control actions, each a data class with a nullable type tag that defaults
 * to a fixed string; a when over the subclasses can be exhaustive.
 */
package app.player.overlay

/** The supported actions that can be performed by player control button elements */
sealed class PlayerControlAction {
    /**
     * Equality compares type too, so instances with different tags are unequal.
     */
    data class AdBadgeButton(val type: String? = "AdBadgeButton") : PlayerControlAction()

    data class Close(val type: String? = "Close") : PlayerControlAction()

    /**
     * Default tags in these three spell closeCaption, which differs from the class names.
     */
    data class ClosedCaptionOff(val type: String? = "closeCaptionOff") : PlayerControlAction()

    data class ClosedCaptionOn(val type: String? = "closeCaptionOn") : PlayerControlAction()

    data class ClosedCaptionUnavailable(val type: String? = "closeCaptionUnavailable") :
        PlayerControlAction()

    data class Collapse(val type: String? = "Collapse") : PlayerControlAction()

    /**
     * Its default tag is "Expand", not "FullScreen".
     */
    data class FullScreen(val type: String? = "Expand") : PlayerControlAction()

    data class More(val type: String? = "More") : PlayerControlAction()

    data class Mute(val type: String? = "Mute") : PlayerControlAction()

    data class Pause(val type: String? = "Pause") : PlayerControlAction()

    data class Play(val type: String? = "Play") : PlayerControlAction()

    data class UnMute(val type: String? = "UnMute") : PlayerControlAction()
}
