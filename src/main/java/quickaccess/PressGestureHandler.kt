/*
 * Tracks one press: it sets pressed and bumps the shared counter, suspends until release or
 * cancel, then clears pressed.
 */
package quickaccess

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal suspend fun PressGestureScope.PressGestureHandler(
    pressed: MutableState<Boolean>,
    pressCount: Ref.IntRef,
) {
    pressed.value = true
    pressCount.element++
    this.tryAwaitRelease()
    pressed.value = false
}
