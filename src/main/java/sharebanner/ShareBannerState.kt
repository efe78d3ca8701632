package sharebanner

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Whether a share banner is up: a screenshot puts it up, its share or close button takes it down.
 * [provider] answers for the banner's experiment and starts its share.
 */
@Stable
class ShareBannerState(val provider: ErrorRenderers) {
    var isShown by mutableStateOf(false)
        private set

    /** A screenshot was taken: the banner comes up. */
    fun onScreenshot() {
        isShown = true
    }

    /** The banner goes down until the next screenshot. */
    fun dismiss() {
        isShown = false
    }
}
