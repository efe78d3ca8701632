/*
 * Shows a full-screen loading skeleton tagged for UI tests. Its single item is inset from the
 * parent by design-token spacing through ContentLoadingConstraints.
 */
package flightsearch.playback

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout

import com.renvarix.egds.tokens.DesignTokens

import loading.LoadingSkeleton

@Composable
fun FlightSearchResultsPlaybackContentLoading(modifier: Modifier = Modifier) {
    val horizontalSpacing = DesignTokens.spacingSmall

    val verticalSpacing = DesignTokens.spacingMedium

    val innerVerticalSpacing = DesignTokens.spacingLarge
    ConstraintLayout(
        modifier = Modifier.fillMaxSize().testTag("SearchFormPlaybackLoading"),
    ) {
        val (item) = createRefs()
        // remember is keyed on the three spacings, so the constraint object is rebuilt only when a
        // token value changes. By argument order, start gets spacingMedium, top and bottom get
        // spacingSmall, and end gets spacingLarge.
        val constraints =
            remember(verticalSpacing, horizontalSpacing, innerVerticalSpacing) {
                ContentLoadingConstraints(verticalSpacing, horizontalSpacing, innerVerticalSpacing)
            }
        // The caller's modifier goes on the skeleton item, not on the layout, so the layout always
        // fills the screen.
        LoadingSkeleton(modifier.constrainAs(item, constraints), 2, true)
    }
}
