@file:OptIn(ExperimentalMaterialApi::class)

package com.eg.zenlatro.checkout.common.composable

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.checkout.signal.ModuleLoadingSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import signals.EgSignalProvider

/**
 * Runs a module's action; when the page's centre spinner is in use, the page first hears that the
 * module ([moduleName]) is loading.
 */
fun runModuleAction(moduleName: String, signalProvider: EgSignalProvider, useCentreLoadingSpinner: Boolean, block: () -> Unit) {
    if (useCentreLoadingSpinner) {
        signalProvider.publish(ModuleLoadingSignal(moduleName))
    }
    block()
}

/** Opens the sheet when it is hidden and hides it when it shows. */
fun toggleBottomSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch {
        if (sheetState.isVisible) sheetState.hide() else sheetState.show()
    }
}
