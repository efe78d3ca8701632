package app.content

/** The social post that an overlay of its interactions is asked for, by its [contentId]. */
data class EldaRoOverlayRequest(val contentId: String)
