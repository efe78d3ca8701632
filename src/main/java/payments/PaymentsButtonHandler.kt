package payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards.CommCenterButtonModel

/**
 * A booking's payment choices, one button each (its title, else its link), under one another; the
 * chosen one ([selectedCta], its label) is drawn filled. A tap hands the button to [onClick].
 */
@Composable
fun PaymentsButtonHandler(
    buttons: List<CommCenterButtonModel.PaymentsButtonModel>,
    selectedCta: String,
    onClick: (CommCenterButtonModel.PaymentsButtonModel) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.testTag("PaymentsButtonHandler")) {
        buttons.forEach { button ->
            val text = button.button?.content?.text ?: button.title ?: button.label
            val modifier = Modifier.fillMaxWidth()
            if (button.label == selectedCta) {
                Button(onClick = { onClick(button) }, modifier = modifier) { Text(text) }
            } else {
                OutlinedButton(onClick = { onClick(button) }, modifier = modifier) { Text(text) }
            }
        }
    }
}
