package checkboxmodel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.constraintlayout.compose.ConstraintSet

/**
 * What a custom checkbox shows: its [state], the side it sits on, whether the box is [enabled] and
 * the whole row can be toggled ([checked]), and an optional [constraintSet] that replaces the
 * layout of its position (its children are "contentRow" and "checkboxButtonRow").
 */
data class CheckboxCustomAttributes(
    val state: MutableState<ToggleableState> = defaultCheckboxState(),
    val position: CheckboxCustomPosition = CheckboxCustomPosition.LEADING,
    val enabled: Boolean = true,
    val checked: Boolean = true,
    val constraintSet: ConstraintSet? = null,
    val modifier: Modifier = Modifier,
)
