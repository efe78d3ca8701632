/*
 * Composes ShowSheetContent inside a CompositionLocalProvider whose value is built from the given
 * color, so the content and everything it composes see that local.
 */
package bottomsheet

import androidx.compose.material.h6_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import travelguide.TravelGuideRecommendationData
import components.ButtonComponents

internal class ShowSheetWrapper(
    private val color: Color,
    private val components: ButtonComponents,
    private val scope: CoroutineScope,
    private val stage: h6_2
) {

    @Composable
    fun content() {
        CompositionLocalProvider(
            value = TravelGuideRecommendationData
                .O()
                .d(color)
        ) {
            // Scope and stage pass through unchanged; a new ShowSheetContent is built on each
            // composition.
            ShowSheetContent(
                components = components,
                scope = scope,
                stage = stage
            ).content()
        }
    }
}
