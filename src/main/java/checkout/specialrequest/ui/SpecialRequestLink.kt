package checkout.specialrequest.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The special request section's link: its [title], which opens the form when clicked (while
 * [enabled]).
 */
@Composable
internal fun SpecialRequestLink(modifier: Modifier, enabled: Boolean, title: String, onLinkClick: () -> Unit) {
    TextButton(onClick = onLinkClick, enabled = enabled, modifier = modifier.testTag("special_request_link")) {
        Text(title)
    }
}
