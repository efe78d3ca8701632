package optiongroup

import androidx.compose.ui.Modifier

/**
 * One option of a design-system option (radio) group: its [primary] and [secondary] text, the
 * [value] it stands for, whether it [isEnabled], its [key] and the [modifier] of its radio button.
 */
data class ItemPart(
    val primary: String,
    val secondary: String? = null,
    val value: String,
    val isEnabled: Boolean = true,
    val key: String? = null,
    val modifier: Modifier = Modifier,
)
