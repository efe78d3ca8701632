/*
 * Builds fixed test tags for the fullscreen view, button and card by appending a suffix to the
 * default tag prefix.
 */
package app.tripplanner.recommendation

import componenttags.ComponentTagSource

data object TestTags {
    val fullscreenTag = "${ComponentTagSource.Default.tagPrefix()}-fullscreen"
    val buttonTag = "${ComponentTagSource.Default.tagPrefix()}-button"
    val cardTag = "${ComponentTagSource.Default.tagPrefix()}-card"
}
