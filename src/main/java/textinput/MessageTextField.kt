package textinput

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import inputstyle.InputStyle

/**
 * The plain message field: [text] under its label ([voyagerProductId]), the placeholder while
 * empty; edits longer than [maxLength] are cut to it.
 */
@Composable
fun MessageTextField(
    voyagerProductId: String?,
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    placeholder: String?,
    maxLine: Int?,
    maxLength: Int?,
    trackingSubTabName: InputStyle = InputStyle.Standard,
) {
    OutlinedTextField(
        value = text,
        onValueChange = { value -> onValueChange(if (maxLength != null) value.take(maxLength) else value) },
        modifier = modifier.testTag("MessageTextField"),
        label = voyagerProductId?.let { { Text(it) } },
        placeholder = placeholder?.let { { Text(it) } },
        maxLines = maxLine ?: Int.MAX_VALUE,
    )
}
