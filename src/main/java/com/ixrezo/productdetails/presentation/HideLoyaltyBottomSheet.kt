/*
 * Closes the loyalty sheet in a fixed order: hides the modal sheet, dismisses the helper's dialog,
 * then calls onDismiss.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import bottomsheet.BottomSheetDialogHelper

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideLoyaltyBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    onDismiss: () -> Unit
) {
    // Suspends until hiding finishes; if cancelled, later steps are skipped.
    modalBottomSheetState.hide()
    bottomSheetDialogHelper.dismissDialog()
    onDismiss()
}
