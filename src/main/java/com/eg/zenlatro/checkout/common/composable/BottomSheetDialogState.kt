/*
 * Re-applies a modal bottom sheet's current visibility through a coroutine launched on the given
 * scope.
 */
package com.eg.zenlatro.checkout.common.composable

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun syncBottomSheetDialogState(
    coroutineScope : CoroutineScope,
    bottomSheetDialogState : ModalBottomSheetState
) {
    // show and hide suspend, hence the coroutine.
    coroutineScope.launch {
        if (bottomSheetDialogState.isVisible) {
            bottomSheetDialogState.show()
        } else {
            bottomSheetDialogState.hide()
        }
    }
}
