/*
 * Shows a message as medium-weight body text and renders nothing at all for an empty message.
 */
package sectionheader

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.Text
import typography.TextWeight
import typography.TypographyStyle

@Composable
fun ElneTraSectionHeading(message: String, modifier: Modifier) {
    // The modifier is dropped along with the text, so an empty message takes up no space.
    if (message.isNotEmpty()) {
        Text(
            text = message,
            textStyle = TypographyStyle.Body(weight = TextWeight.MEDIUM),
            modifier = modifier
        )
    }
}
