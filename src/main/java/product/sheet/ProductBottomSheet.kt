/*
 * Shows caller content in a modal bottom sheet, either as a plain sheet dialog or, when the
 * attributes ask for full screen, inside a full-screen dialog over a scrim. ProductBottomSheet
 * owns the sheet state and coroutine scope, asks the state to show once on entry, and builds the
 * ButtonComponents style that either presenter draws. Dismissal reaches the caller in two ways: an
 * explicit dismiss request calls the callback and then animates the sheet away, while a hide from
 * any other cause is caught by the state watcher. Both paths share the wasShown flag, so a hide
 * following a dismiss request does not call the callback again.
 */
package product.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dialog.FullScreenDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scrim.Scrim
import scrimstyle.ScrimStyle
import sheet.Sheet
import sheetstyle.ButtonComponents
import sheetstyle.ButtonComponents.ButtonConfig
import sheetstyle.ButtonComponents.ButtonSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductBottomSheet(
    bottomSheetAttributes: BottomSheetAttributes,
    visible: Boolean = false,
    dismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Partial expansion is skipped, so the sheet moves straight between Hidden and Expanded, which
    // the watcher below relies on to set wasShown.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The key is constant, so this runs once on entering composition, and it starts the show
    // animation only if the sheet is still hidden.
    LaunchedEffect(true) {
        if (sheetState.currentValue == SheetValue.Hidden) {
            sheetState.show()
        }
    }

    // Tracks whether the sheet has reached the expanded state since it entered composition.
    val wasShown = remember { mutableStateOf(false) }

    // Remembered per dismiss callback, so a new lambda is built only when the callback changes.
    val onDismiss = remember(dismiss) {
        {
            // Clearing the flag first stops the state watcher from calling dismiss a second time
            // when hide() later reaches Hidden.
            wasShown.value = false
            dismissAndHide(dismiss, scope, sheetState)
        }
    }

    // Keyed on the attributes and arguments it reads, so a change to any of them rebuilds the
    // style.
    val style = remember(
        bottomSheetAttributes.hasTitle(),
        bottomSheetAttributes.title,
        bottomSheetAttributes.subtitle(),
        bottomSheetAttributes.icon(),
        bottomSheetAttributes.items(),
        visible,
        onDismiss,
        content
    ) {
        // With a title the full button sheet is built; without one only the content is wrapped
        // with the visibility flag.
        if (bottomSheetAttributes.hasTitle()) {
            ButtonSheet(
                title = bottomSheetAttributes.title.orEmpty(),
                subtitle = bottomSheetAttributes.subtitle(),
                icon = bottomSheetAttributes.icon(),
                buttonItems = bottomSheetAttributes.items(),
                visible = visible,
                dismiss = onDismiss,
                content = content
            )
        } else {
            ButtonConfig(visible = visible) {
                content()
            }
        }
    }

    if (bottomSheetAttributes.isFullScreen()) {
        ProductFullScreenOverlay(sheetState, style, bottomSheetAttributes, onDismiss)
    } else {
        ProductBottomSheetDialog(sheetState, style, onDismiss)
    }

    // Notify the caller once a shown sheet has been hidden.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == SheetValue.Expanded) {
            wasShown.value = true
        } else if (sheetState.currentValue == SheetValue.Hidden && wasShown.value) {
            // The flag is reset before notifying, so a later Hidden value with no new expansion in
            // between cannot report again.
            wasShown.value = false
            dismiss()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun dismissAndHide(
    dismiss: () -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState
) {
    // The caller is told first, and hiding then runs in the remembered scope because hide()
    // suspends while it animates.
    dismiss()
    scope.launch {
        sheetState.hide()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProductBottomSheetDialog(
    sheetState: SheetState,
    style: ButtonComponents,
    onDismiss: () -> Unit,
) {
    // Nothing is drawn while the sheet state is not visible, so a hidden sheet leaves the
    // composition.
    if (!sheetState.isVisible) return

    style.Sheet(
        modifier = Modifier
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        sheetState = sheetState,
        dragHandle = true,
        windowInsets = { WindowInsets.navigationBars.only(WindowInsetsSides.Bottom) },
        onDismiss = onDismiss
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductFullScreenOverlay(
    state: SheetState,
    sheetStyle: ButtonComponents,
    bottomSheetAttributes: BottomSheetAttributes,
    onBackPressed: () -> Unit,
) {
    // Back presses and taps outside the dialog both go to onBackPressed, and the sheet inside is
    // given no dismiss callback of its own.
    FullScreenDialog(
        shouldDismissOnBackPress = true,
        shouldDismissOnClickOutside = true,
        onDismissRequest = onBackPressed,
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                Scrim(ScrimStyle.Overlay, modifier = Modifier.fillMaxSize())
                // The sheet is pinned to the bottom centre, with its height taken from the
                // attributes' padding() value.
                sheetStyle.Sheet(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(bottomSheetAttributes.padding()),
                    sheetState = state,
                    keyboardOptions = false,
                    dragHandle = true
                )
            }
        }
    )
}
