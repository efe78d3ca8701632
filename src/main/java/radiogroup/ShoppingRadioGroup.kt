package radiogroup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import typography.TextTheme

/**
 * The label above a sort-and-filter field's radio group, greyed when [isDisabled]; nothing when
 * there is no label.
 */
@Composable
fun ShoppingRadioGroup(label: String?, isDisabled: Boolean = false) {
    if (label == null) return
    Text(
        text = label,
        modifier = Modifier.semantics { heading() },
        color = if (isDisabled) TextTheme.SECONDARY.color else TextTheme.DEFAULT.color,
        fontWeight = FontWeight.Bold,
    )
}
