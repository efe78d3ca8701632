/*
 * Draws the Save-Your-Way title as one Material text in bodyLarge, passing the caller's modifier
 * straight through.
 */
package titletext

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The Save-Your-Way section's title text. */
@Composable
fun LoyaltySaveYourWayTitle(content: String, modifier: Modifier) {
    Text(content, modifier, style = MaterialTheme.typography.bodyLarge)
}
