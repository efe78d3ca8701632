/*
 * Composes DismissSheetContent inside a CompositionLocalProvider whose value is built from the
 * given color, so everything the content composes sees that local. All other constructor values
 * pass straight through to the content.
 */
package bottomsheet

import androidx.compose.material.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import travelguide.TravelGuideRecommendationData
import components.ButtonComponents

internal class DismissSheetWrapper(
    private val color: Color,
    private val components: ButtonComponents,
    private val visible: Boolean,
    private val offset: Float,
    private val scope: CoroutineScope,
    private val stage: v0_2
) {

    @Composable
    fun content() {
        CompositionLocalProvider(
            value = TravelGuideRecommendationData
                .O()
                .d(color)
        ) {
            // A new instance is built on each composition; it holds only the values passed here.
            DismissSheetContent(
                components = components,
                visible = visible,
                offset = offset,
                scope = scope,
                stage = stage
            ).content()
        }
    }
}
