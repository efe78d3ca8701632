/*
 * Renders the bottom-sheet button content and, on click, launches a coroutine in the given scope
 * that hides the SheetState through HideSheetEffect and then calls onHidden.
 */
package bottomsheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import components.ButtonComponents

internal class HideSheetContent(
    private val components: ButtonComponents,
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val onHidden: () -> Unit
) {

    @Composable
    fun content() {
        val components = components

        val onHideSheet: () -> Unit = { launchHide(scope, state, onHidden) }

        // Visibility and height offset keep their defaults here
        EgdsBottomSheet.BottomSheetContent(
            componentsData = components,
            onButtonClick = onHideSheet
        )
    }

    /**
     * Returns at once; if the scope is cancelled before the coroutine finishes, the hide and
     * onHidden may never run.
     */
    private fun launchHide(scope: CoroutineScope, state: SheetState, onHidden: () -> Unit) {
        scope.launch {
            HideSheetEffect(state, onHidden).run()
        }
    }
}
