package uistate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A reusable toggle state.
 * Provides a simple interface for tracking and modifying a boolean UI state.
 */
abstract class ToggleState {
    /**
     * JvmField exposes the Compose state as a plain field to Java callers.
     */
    @JvmField
    val enabledState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * A getter to get the current state value.
     * */
    val isEnabled: Boolean
        get() = enabledState.value

    /**
     * Sets the current state to either enabled or disabled.
     */
    fun setEnabled(value: Boolean) {
        // Compose readers of isEnabled recompose after this write.
        enabledState.value = value
    }
}
