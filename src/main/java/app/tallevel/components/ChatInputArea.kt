/*
 * Draws a row with a text field and a send button; their label, placeholder and icon description
 * come from the chat view. The typed text lives in this composable, and sending passes it on and
 * then empties it.
 */
package app.tallevel.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ccui.CcuiControllerChatView

/**
 * The chat's input: the chat view's text field and send button. Sending hands the trimmed text to
 * [onSend] and clears the field; while [enabled] is false (the agent is busy) nothing can be sent.
 */
@Composable
fun ChatInputArea(chatView: CcuiControllerChatView, onSend: (String) -> Unit, enabled: Boolean) {
    val field = chatView.messageInput.egdsTextInputField
    // rememberSaveable keeps the typed text across activity recreation, not only across
    // recomposition.
    var text by rememberSaveable { mutableStateOf("") }

    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label and placeholder slots are filled only when the chat view gives them; a null
        // value leaves that slot empty.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.weight(1f),
            label = field.label?.let { label -> { Text(label) } },
            placeholder = field.placeholder?.let { placeholder -> { Text(placeholder) } },
        )
        // The button is disabled for blank text, so whitespace alone is never sent. Otherwise the
        // trimmed text goes out, for example "  hi " is sent as "hi", and the field is cleared
        // after onSend returns.
        IconButton(
            onClick = {
                onSend(text.trim())
                text = ""
            },
            enabled = enabled && text.isNotBlank(),
        ) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = chatView.sendButton.ccuiButton.label)
        }
    }
}
