package app.conversation.sendmessage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.conversation.AttachmentUploadViewModel
import com.eg.zenlatro.fenronix.R
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import com.eg.zenlatro.fenronix.model.cc.SendMessageModel

/**
 * The message input under the conversation: a text field (with the model's placeholder, cut at
 * its longest text) and a send button, enabled once there is text or an uploaded attachment. A
 * send hands the trimmed text and the uploaded attachments to [onSend], then clears both. Nothing
 * is drawn when the user can't write to the conversation. ([snackbarHostState] is the screen's,
 * for the attachment picker's messages; the picker is not part of this input yet.)
 */
@Composable
fun ObroVo(
    modifier: Modifier,
    sendMessageModel: SendMessageModel,
    @Suppress("UNUSED_PARAMETER") snackbarHostState: SnackbarHostState,
    uploadViewModel: AttachmentUploadViewModel,
    onSend: (String, List<AttachmentUploadResponse>) -> Unit,
) {
    if (!sendMessageModel.canSend) return
    var text by rememberSaveable { mutableStateOf("") }
    val attachments by uploadViewModel.uploadedAttachments.collectAsStateWithLifecycle()
    Row(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedTextField(
            value = text,
            onValueChange = { value -> text = sendMessageModel.maxLength?.let { value.take(it) } ?: value },
            placeholder = { Text(sendMessageModel.placeholder) },
            modifier = Modifier.weight(1f).testTag("MessageInput"),
        )
        Button(
            onClick = {
                onSend(text.trim(), attachments)
                uploadViewModel.clearAttachments()
                text = ""
            },
            enabled = text.isNotBlank() || attachments.isNotEmpty(),
            modifier = Modifier.testTag("SendMessage"),
        ) { Text(stringResource(R.string.conversation_send)) }
    }
}
