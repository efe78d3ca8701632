package com.ixrezo.packages.psr.common.sharedUI.modifier

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

object GesturesDisabledHandler : PointerInputEventHandler {
    // Consumes every pointer change in the initial pass so that children never see it
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop ends only when the pointer input coroutine is cancelled, such as when the
            // modifier leaves composition.
            while (true) {
                awaitPointerEvent(PointerEventPass.Initial).let {
                    it.changes.forEach { it.consume() }
                }
            }
        }
    }
}
