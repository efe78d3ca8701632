package app.tallevel.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.chat.ccui.EntryScope

/**
 * The sheet's entry button for a trigger prompt: its title above its label.
 */
@Composable
fun ccuiEntryButton(
    entryScope: EntryScope,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedButton(
        onClick = onClick,
        modifier = entryScope.accessibilityId?.let { modifier.testTag(it) } ?: modifier,
    ) {
        Column {
            entryScope.title?.let { Text(it) }
            entryScope.label?.fragment?.text?.let { Text(it) }
        }
    }
}
