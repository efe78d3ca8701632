/*
 * Draws the loading placeholder: a heading line, a description line and a full-width button
 * skeleton. They are stacked at the start edge with DesignTokens.D5 spacing between them.
 */
package welvirex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import com.renvarix.egds.tokens.DesignTokens
import skeleton.LoadingButtonSkeleton
import skeleton.LoadingTextSkeleton

@Composable
fun WelviRexLoadingComponent(
    modifier: Modifier = Modifier
) {
    // The outer Column takes the caller's modifier after its own tag, which so stays. Each skeleton
    // starts from a fresh Modifier, so the caller's settings apply once, to the container.
    Column(modifier = Modifier
        .testTag("WelviRexLoadingComponent")
        .then(modifier)
        .wrapContentHeight()
        .fillMaxWidth()
        .semantics(mergeDescendants = false) {
            isTraversalGroup = true
        },
        verticalArrangement = Arrangement.spacedBy(DesignTokens.D5()),
        horizontalAlignment = Alignment.Start
    ) {
        LoadingTextSkeleton(
            modifier = Modifier.fillMaxWidth().testTag("WelviRexLoadingHeading"),
            style = null
        )
        // The tag is set before the padding, so the "WelviRexLoadingDescription" node's bounds
        // include the top padding.
        LoadingTextSkeleton(
            modifier = Modifier.fillMaxWidth().testTag("WelviRexLoadingDescription").padding(top = DesignTokens.y5())
        )
        // Here the padding comes before the tag, so the "WelviRexLoadingButton" node's bounds
        // exclude the top padding.
        LoadingButtonSkeleton(
            modifier = Modifier.fillMaxWidth().padding(top = DesignTokens.y5()).testTag("WelviRexLoadingButton"),
            widthFraction = 1f,
            isFullWidth = true
        )
    }
}
