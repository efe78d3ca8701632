/*
 * Decides whether a banner's media components are shown, which happens only when the content has
 * media and the current experiment providers enable media.
 */
package telvavan

import ancillary.AncillaryRequest.BannerContent
import androidx.compose.runtime.Composable
import bannermedia.AccountViewModel
import bannermedia.ExperimentChecks
import sharedui.experimentProvider

val BannerContent.shouldShowMediaComponents: Boolean
    /**
     * Being composable, this getter can only be read from composable code.
     */
    @Composable
    get() {
        val providers = experimentProvider.current
        return AccountViewModel.hasMediaContent(this) &&
            ExperimentChecks.isMediaEnabled(providers)
    }
