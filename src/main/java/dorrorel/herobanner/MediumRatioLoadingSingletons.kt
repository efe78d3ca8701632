/*
 * Provides a loading skeleton for the medium-prominence hero banner: padded text lines stacked
 * above a full-width image placeholder, each tagged for UI tests.
 */
package dorrorel.herobanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import bk2.PageNavigator
import com.renvarix.egds.tokens.DesignTokens

object MediumRatioLoadingSingletons {
    /**
     * The image block spans the full width at a 16:9 ratio, so a banner 360 dp wide gets a block
     * 202.5 dp tall.
     */
    val loadingContent: @Composable () -> Unit = @Composable fun() {
        // The outer column has no size modifier, so it wraps its content instead of filling the
        // parent.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            content = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = DesignTokens.spacing, vertical = DesignTokens.verticalSpacing)
                        .testTag("DorroRelHeroBannerMediumProminenceRatioFourOneLoadingLines"),
                    verticalArrangement = Arrangement.Top,
                    content = { PageNavigator.LoadingLines() }
                )
                PageNavigator.LoadingBlock(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .testTag("DorroRelHeroBannerMediumProminenceRatioFourOneLoadingImage"),
                    height = DesignTokens.blockHeight
                )
            }
        )
    }
}
