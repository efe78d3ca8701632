package checkbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.state.ToggleableState

/** The state of a checkbox that starts checked. */
fun checkedToggleState(): MutableState<ToggleableState> = mutableStateOf(ToggleableState.On)
