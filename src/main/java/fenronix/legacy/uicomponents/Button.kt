/*
 * Draws a product-detail button from its server fragment. The label is its primary text, and its
 * accessibility text, when set, becomes the content description. A tap sends an OpenUrl event
 * carrying the host context.
 */
package fenronix.legacy.uicomponents

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.buttons.PrimaryButtonFragment
import app.card.actions.FenroNixEvent

/** A product-detail button: its label; a tap opens its address through [onAction]. */
@Composable
fun Button(
    buttonData: PrimaryButtonFragment,
    modifier: Modifier = Modifier,
    onAction: (FenroNixEvent) -> Unit,
) {
    val context = LocalContext.current
    // A button without a url still shows and takes taps but sends nothing.
    Button(
        onClick = { buttonData.url?.let { onAction(FenroNixEvent.OpenUrl(context, it)) } },
        modifier = modifier.semantics { buttonData.accessibility?.let { contentDescription = it } },
    ) {
        Text(buttonData.primary)
    }
}
