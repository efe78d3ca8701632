/*
 * Holds whether the controller is visible as a read-only StateFlow that starts at false and
 * changes only through show and hide.
 */
package aiagent.ccui.sheet

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State holder for controller visibility.
 */
class ControllerVisibilityState {

    /**
     * Only this class writes the flow. Setting the value it already holds emits nothing new to
     * collectors.
     */
    private val mutableVisible = MutableStateFlow(false)
    val visible: StateFlow<Boolean> = mutableVisible.asStateFlow()

    fun hide() {
        mutableVisible.value = false
    }

    fun show() {
        mutableVisible.value = true
    }
}
