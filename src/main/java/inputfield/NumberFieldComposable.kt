package inputfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import input.IconConfig
import input.PageNavigator

/**
 * A one-line input field with its [label], showing [value], an optional trailing icon that takes
 * taps and the [errorMessage] under it when there is one; the keyboard's action calls
 * [onKeyboardAction]. A field whose [navigator] is FAKE takes no typing.
 */
@Composable
fun NumberFieldComposable(
    label: String,
    modifier: Modifier = Modifier,
    navigator: PageNavigator,
    value: String?,
    trailingIcon: IconConfig?,
    errorMessage: String?,
    onKeyboardAction: () -> Unit,
) {
    OutlinedTextField(
        value = value.orEmpty(),
        onValueChange = {},
        modifier = modifier,
        readOnly = navigator == PageNavigator.FAKE,
        label = { Text(label) },
        trailingIcon = trailingIcon?.let { icon ->
            {
                IconButton(onClick = icon.onClick) {
                    Icon(painterResource(icon.iconRes), contentDescription = null)
                }
            }
        },
        isError = errorMessage != null,
        supportingText = errorMessage?.let { message -> { Text(message) } },
        keyboardActions = KeyboardActions(onAny = { onKeyboardAction() }),
        singleLine = true,
    )
}
