/*
 * Keeps stored composable lambdas for the loading card. The skeleton lambda forwards the card's
 * padding to a column stacking two skeleton sections and a bottom spacer; the empty and
 * placeholder lambdas wrap private v_2 extensions that draw nothing.
 */
package talneno

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.EGDSSkeleton
import com.renvarix.egds.tokens.DesignTokens
import flags.ComposeFlags
import flags.SectionFlags
import skeleton.DataResult
import skeleton.SectionContainer
import skeleton.SectionContent

internal object TalneNoQueryLoadingLambdas {

    val emptyContentLambda: @Composable v_2.() -> Unit = { emptyContent() }

    val placeholderContentLambda: @Composable v_2.() -> Unit = { placeholderContent() }

    /**
     * Held in the object, so every caller gets the same lambda instance.
     */
    val skeletonContentLambda: @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues -> skeletonContent(paddingValues) }

    @Composable
    private fun v_2.placeholderContent() {
    }

    @Composable
    private fun v_2.emptyContent() {
    }

    @Composable
    private fun skeletonContent(paddingValues: PaddingValues) {
        // Padding is applied after fillMaxWidth, so children span the card width minus that
        // padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // First section gets a success result with default flags and an empty body.
            EGDSSkeleton(
                false,
                sectionContent = SectionContent.Variant.Success(DataResult.SuccessResult(SectionFlags.Default)),
                containerCard = SectionContainer.SectionCardParams(
                    margin = DesignTokens.cardMargin()
                )
            ) { }

            // Second section is loading with placeholder flags; its body calls the empty
            // placeholder.
            EGDSSkeleton(
                false,
                sectionContent = SectionContent.Variant.Loading(
                    DataResult.LoadingResult(
                        ComposeFlags.Placeholder()
                    )
                ),
                containerCard = SectionContainer.SectionCardParams(
                    margin = DesignTokens.cardMargin()
                )
            ) {
                placeholderContent()
            }

            // Column spacing is added before this spacer too, so the final gap is item spacing
            // plus twice the base spacing.
            Spacer(Modifier.height(DesignTokens.baseSpacing() * 2))
        }
    }
}
