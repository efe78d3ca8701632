/*
 * Renders the bottom-sheet button content and, on a button click, launches a coroutine in the
 * given scope that runs DismissSheetEffect against the stage. Visibility and the available-height
 * offset are passed through unchanged from the constructor.
 */
package bottomsheet

import androidx.compose.material.v0_2
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import components.ButtonComponents

internal class DismissSheetContent(
    private val components: ButtonComponents,
    private val visible: Boolean,
    private val offset: Float,
    private val scope: CoroutineScope,
    private val stage: v0_2
) {

    @Composable
    fun content() {
        val components = components
        val isVisible = visible
        val offset = offset

        // Each click starts its own coroutine and returns without waiting, so repeated clicks can
        // run the effect more than once.
        val onDismissSheet: () -> Unit = {
            launchDismiss(
                scope = scope,
                stage = stage
            )
        }

        EgdsBottomSheet.BottomSheetContent(
            componentsData = components,
            isVisible = isVisible,
            sheetAvailableHeightOffset = offset,
            onButtonClick = onDismissSheet
        )
    }

    private fun launchDismiss(
        scope: CoroutineScope,
        stage: v0_2
    ) {
        scope.launch {
            DismissSheetEffect(stage).run()
        }
    }
}
