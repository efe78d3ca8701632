/*
 * Composes HideSheetContent inside a CompositionLocalProvider whose value is built from the given
 * color, passing the scope, sheet state and onHidden through unchanged.
 */
package bottomsheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import travelguide.TravelGuideRecommendationData
import components.ButtonComponents

internal class HideSheetWrapper(
    private val color: Color,
    private val components: ButtonComponents,
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val onHidden: () -> Unit
) {

    @Composable
    fun content() {
        // The provided local covers everything HideSheetContent composes, including the button
        // sheet.
        CompositionLocalProvider(
            value = TravelGuideRecommendationData
                .O()
                .d(color)
        ) {
            // A fresh HideSheetContent is made on each composition and keeps no state between
            // compositions.
            HideSheetContent(
                components = components,
                scope = scope,
                state = state,
                onHidden = onHidden
            ).content()
        }
    }
}
