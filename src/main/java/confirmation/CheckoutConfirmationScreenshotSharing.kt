/*
 * Shows a share banner on the checkout confirmation screen, but only when a trip URL is known. The
 * sharing state is built once per tripUrl and holds a trip-invite share key, the confirmation
 * context and the checkout's line of business. A null tripUrl yields no state, so nothing is
 * drawn. When state exists, the banner state is made from the screenshot detector and provider and
 * passed with the experiment id to ShareBanner inside a tagged Box.
 */
package confirmation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.checkout.signal.LocalCheckoutContext
import app.content.LineOfBusiness2
import com.apollographql.apollo3.api.Optional
import experiments.ExperimentKey
import graphqltypes.ShareData
import graphqltypes.ShareKind
import app.content.ShareSource
import screenshotsharing.ScreenshotSharingState
import sharebanner.AncillaryRequest
import sharebanner.ErrorRenderers
import sharebanner.ShareBanner
import sharebanner.rememberShareBannerState
import app.socialshare.SocialShareActionArgument

@Composable
fun CheckoutConfirmationScreenshotSharing(
    modifier: Modifier = Modifier,
    tripUrl: String?,
    screenshotDetector: AncillaryRequest,
    shareBannerProvider: ErrorRenderers,
) {
    val checkoutContext = LocalCheckoutContext.current
    // Keyed only on tripUrl, so a change to the checkout context alone does not rebuild this
    // state.
    val screenSharingState = remember(tripUrl) {
        if (tripUrl != null) {
            val primaryContext = Optional.present("app.Checkout.Confirmation")
            val secondaryContext = Optional.present(tripUrl)
            // The checkout line of business is converted to LineOfBusiness2 by its constant name,
            // so both types must use the same names.
            val socialShareActionArgument = SocialShareActionArgument(
                contextInput = ShareData(socialShareConfigArg = secondaryContext),
                lineOfBusiness = LineOfBusiness2.valueOf(checkoutContext.lineOfBusiness.name),
                shareKey = ShareKind.TRIP_INVITE,
                spoeContext = "app.Checkout.Confirmation",
                shareSource = ShareSource.SCREENSHOT
            )
            ScreenshotSharingState(
                contextInput = primaryContext,
                shareKey = ShareKind.TRIP_INVITE,
                socialShareAction = socialShareActionArgument,
                eventActivated = true
            )

        } else {
            null
        }
    }

    if (screenSharingState != null) {
        // Called only while sharing state exists, so this banner state leaves composition when
        // tripUrl becomes null and starts fresh if it returns.
        val shareBannerState = rememberShareBannerState(screenshotDetector, shareBannerProvider)
        // The test tag lets UI tests find the banner container.
        Box(modifier = modifier.testTag("checkout_confirmation_screenshot_sharing")) {
            ShareBanner(
                modifier = Modifier,
                screenshotSharingState = screenSharingState,
                bannerExperiment = ExperimentKey.ScreenshotSharingCheckoutConfirmation.id,
                bannerState = shareBannerState,
            )
        }
    }
}
