/*
 * Provides shared composable lambdas for the hero banner's empty, loading and preview states. The
 * loading lambda fills its parent with a box and pins skeleton text lines plus a button-sized
 * block to the bottom-start corner, each tagged for UI tests. The preview lambda wraps that same
 * loading lambda in a card, so any change to the skeleton shows in both.
 */
package dorrorel.herobanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import bk2.PageNavigator
import cards.CardContent
import cards.CardProps
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.tokens.DesignTokens

object HeroBannerLoadingSingletons {
    /**
     * Renders nothing.
     */
    val emptyContent: @Composable () -> Unit = @Composable fun() {
    }

    /**
     * Takes all the space its parent allows; the bottom-start alignment then places the skeleton
     * at the parent's lower corner on the start side, which is the left in left-to-right layouts.
     */
    val loadingContent: @Composable () -> Unit = @Composable fun() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .testTag("DorroRelHeroBannerLoadingImage"),
            contentAlignment = Alignment.TopStart,
            content = {
                // Skeleton lines and button pinned to the bottom start of the banner
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = DesignTokens.spacing, bottom = DesignTokens.spacing),
                    verticalArrangement = Arrangement.Top,
                    content = {
                        PageNavigator.LoadingLines(Modifier.testTag("DorroRelHeroBannerLoadingLines"))
                        PageNavigator.LoadingBlock(
                            Modifier
                                .padding(top = DesignTokens.spacing)
                                .testTag("DorroRelHeroBannerLoadingButton"),
                            height = DesignTokens.buttonHeight,
                            width = DesignTokens.buttonWidth
                        )
                    }
                )
            }
        )
    }

    /**
     * Shows the loading skeleton inside a card.
     */
    val previewContent: @Composable () -> Unit = @Composable {
        // Reuses loadingContent directly, so its test tags can also be found when the skeleton is
        // shown inside this card.
        EGDSCard(
            CardProps(
                CardContent(false, loadingContent)
            )
        )
    }
}
