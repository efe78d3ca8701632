/*
 * Draws the reassurance banner in a module slot. Its bottom spacing depends on whether the current
 * experiment provider reports the feature as enabled.
 */
package app.checkout3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import composers.ModuleComposer
import featuregate.isEnabled
import models.ContentState
import models.ModuleState
import models.UiEvent
import params.ComposeParams
import app.providers.SharedProviders
import reassurance.ReassuranceBanner
import registry.InboundFlow

class ReassuranceBannerComposer : ModuleComposer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: InboundFlow<UiEvent>,
        composeParams: ComposeParams?
    ) {
        // When the feature is enabled, the bottom spacing is DesignTokens.spacingVariant;
        // otherwise it is spacingDefault.
        ReassuranceBanner(
            modifier =
            Modifier.verticalSpacing(
                bottom = if (SharedProviders.experimentProvider.current.isEnabled) DesignTokens.spacingVariant else DesignTokens.spacingDefault
            )
        )
    }
}
