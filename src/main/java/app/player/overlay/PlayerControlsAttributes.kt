package app.player.overlay

/**
 * Which of the video player's controls show, and how long they stay before hiding.
 */
data class PlayerControlsAttributes(
    val showVolume: Boolean = true,
    val showPlayPause: Boolean = true,
    val showExpandCollapse: Boolean = false,
    val showClosedCaption: Boolean = false,
    val showProgressBar: Boolean = true,
    val hasControlDuration: Boolean = false,
    val controlDuration: Long = 0L,
)
