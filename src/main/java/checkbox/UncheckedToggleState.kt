package checkbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.state.ToggleableState

/** The state of a checkbox that starts unchecked. */
fun uncheckedToggleState(): MutableState<ToggleableState> = mutableStateOf(ToggleableState.Off)
