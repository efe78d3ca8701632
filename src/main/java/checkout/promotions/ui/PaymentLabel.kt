package checkout.promotions.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The promotions module's entry link: [label] as a text button that runs [onClick].
 */
@Composable
fun PaymentLabel(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier.testTag("PaymentLabel")) {
        Text(label)
    }
}
