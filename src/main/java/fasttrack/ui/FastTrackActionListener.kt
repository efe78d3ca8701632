package fastTrack.ui

/** Handles the actions of a fast track feature. */
fun interface FastTrackActionListener {
    fun handleAction(fastTrackAction: FastTrackAction)
}
