package com.ixrezo.productdetails.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.h6_2
import dialoger.BottomSheetDialogHelper

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideLoyaltyBottomSheet(
    modalBottomSheetState: h6_2,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    onDismiss: () -> Unit
) {
    // Suspends on the sheet state first. The helper dismissal and onDismiss run only after it
    // returns.
    modalBottomSheetState.p()
    bottomSheetDialogHelper.dismiss()
    onDismiss()
}
