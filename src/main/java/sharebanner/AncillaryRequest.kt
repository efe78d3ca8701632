package sharebanner

import kotlinx.coroutines.flow.Flow

/**
 * The screenshot detector a share banner listens to: tells when the user takes a screenshot of
 * the screen that shows the banner.
 */
interface AncillaryRequest {
    /** Emits once for each screenshot taken while it is collected. */
    val screenshots: Flow<Unit>
}
