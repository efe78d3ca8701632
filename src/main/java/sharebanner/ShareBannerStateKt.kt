package sharebanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

/**
 * A share banner state kept across recompositions, put up by each screenshot that
 * [screenshotDetector] reports while it is composed.
 */
@Composable
fun rememberShareBannerState(
    screenshotDetector: AncillaryRequest,
    shareBannerProvider: ErrorRenderers,
): ShareBannerState {
    val state = remember(shareBannerProvider) { ShareBannerState(shareBannerProvider) }
    LaunchedEffect(screenshotDetector, state) {
        screenshotDetector.screenshots.collect { state.onScreenshot() }
    }
    return state
}
