/*
 * Draws a full-width loading column with its items stacked from the top start: two text loading
 * items from resources, then a shimmer line. The column carries a test tag so UI tests can find
 * it. The caller's modifier is applied before the full-width and tag modifiers.
 */
package app.dorvirix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EgdsLoadingItem
import com.renvarix.egds.tokens.DesignTokens
import graphics.ComposeFlags
import graphics.IconSet
import loading.EgdsTextSource
import loading.LoadingItemModel.EgdsTextModel
import loading.LoadingItemStyle.EgdsTextStyle

@Composable
fun TripsPropertyGuideLoadingComponent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("TripsPropertyGuideLoading"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Bottom padding of spacing5 separates this item from the second one, which uses spacing3.
        // The last item has no padding, so the column ends flush.
        EgdsLoadingItem(
            false,
            text = EgdsTextModel.Content(contentSource = EgdsTextSource.Resource(id = IconSet.Loading)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = DesignTokens.spacing5),
            content = {},
            textStyle = EgdsTextStyle(color = DesignTokens.colorText),
        )
        EgdsLoadingItem(
            false,
            text = EgdsTextModel.Content(contentSource = EgdsTextSource.Resource(id = IconSet.Placeholder)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = DesignTokens.spacing3),
            content = {},
            textStyle = EgdsTextStyle(color = DesignTokens.colorText),
        )
        // Unlike the two items above, this item uses the shimmer model and shimmer source, with
        // settings from a ComposeFlags.Config() built with no arguments.
        EgdsLoadingItem(
            false,
            text = EgdsTextModel.Shimmer(contentSource = EgdsTextSource.Shimmer(shimmerSettings = ComposeFlags.Config())),
            modifier = Modifier.fillMaxWidth(),
            content = {},
            textStyle = EgdsTextStyle(color = DesignTokens.colorText),
        )

    }
}
