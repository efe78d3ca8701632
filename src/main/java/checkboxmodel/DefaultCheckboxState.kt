package checkboxmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.state.ToggleableState

/** A checkbox starts unchecked. */
fun defaultCheckboxState(): MutableState<ToggleableState> = mutableStateOf(ToggleableState.Off)
