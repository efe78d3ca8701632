package checkbox

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * One checkbox of a design-system checkbox group: its [id], its state ([isChecked], which the
 * group turns over on a tap before calling [onCheckedChange]), whether it [isEnabled], its
 * [heading] and [subHeading], the spoken [iconContentDescription] and its row's [modifier].
 */
data class CheckboxItem(
    val id: String,
    val isChecked: MutableState<ToggleableState>,
    val isEnabled: Boolean = true,
    val heading: String,
    val subHeading: String? = null,
    val onCheckedChange: (ToggleableState) -> Unit,
    val iconContentDescription: String? = null,
    val modifier: Modifier = Modifier,
)
