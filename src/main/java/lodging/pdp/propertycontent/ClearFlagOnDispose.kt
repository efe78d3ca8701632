/*
 * Resets a shared Boolean Compose state to false when its disposable effect is disposed.
 */
package lodging.pdp.propertycontent

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ClearFlagOnDispose(private val flag: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        flag.value = false
    }
}
