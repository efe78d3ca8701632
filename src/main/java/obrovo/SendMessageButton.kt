package obrovo

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The input's send button with its [text]; it takes no taps while not [enabled]. */
@Composable
fun SendMessageButton(onClick: () -> Unit, text: String, enabled: Boolean) {
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.testTag("SendMessageButton")) {
        Text(text)
    }
}
