/*
 * Renders the bottom-sheet button content and, on click, launches a coroutine in the given scope
 * that runs ShowSheetEffect on the stage.
 */
package bottomsheet

import androidx.compose.material.h6_2
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import components.ButtonComponents

internal class ShowSheetContent(
    private val components: ButtonComponents,
    private val scope: CoroutineScope,
    private val stage: h6_2
) {

    @Composable
    fun content() {
        val components = components

        // Each click launches a separate coroutine, so the handler returns without waiting for the
        // effect.
        val onShowSheet: () -> Unit = {
            launchShow(scope, stage)
        }

        // Visibility and height offset keep their defaults here
        EgdsBottomSheet.BottomSheetContent(
            componentsData = components,
            onButtonClick = onShowSheet
        )
    }

    private fun launchShow(
        scope: CoroutineScope,
        stage: h6_2
    ) {
        scope.launch {
            ShowSheetEffect(stage).run()
        }
    }
}
