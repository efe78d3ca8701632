/*
 * Builds the message input row, which shows either a plain text field followed by a send button
 * or, when the dashboard model has an attachment configuration, an attachment composer that is
 * handed the same send button. One remembered TextFieldState holds the typed text and is shared by
 * the field, the attachment composer and the button. The button reads uploaded attachments from
 * the upload view model. On tap it passes the sanitized text and those attachments to onClickSend,
 * then clears the attachments and the text.
 */
package obrovo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import com.renvarix.egds.tokens.DesignTokens

import app.cards.DashboardViewModel

import app.conversation.AttachmentUploadViewModel as ModuleLevel

import textinput.MessageTextField

import inputstyle.InputStyle

import messagetext.sanitizeMessage

@Composable
fun SendMessage(
    modifier: Modifier,
    sendMessageModel: DashboardViewModel,
    snackbarHostState: SnackbarHostState,
    attachmentUploadViewModel: ModuleLevel,
    onClickSend: (String, List<AttachmentUploadResponse>) -> Unit,
) {
    // A non-null attachmentConfig picks the attachment layout and also switches the row's children
    // from centered to top alignment.
    val isAttachmentModeActive = sendMessageModel.attachmentConfig != null

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = DesignTokens.paddingHorizontal, vertical = DesignTokens.paddingVertical),
        verticalAlignment = if (isAttachmentModeActive) Alignment.Top else Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing)
    ) {
        // Remembered inside the Row so the typed text survives recomposition, and so the field and
        // the button read and clear one shared state.
        val messageTextFieldState = rememberTextFieldState()

        // Held as a lambda so each branch decides where the button goes; the attachment composer
        // receives it rather than the row placing it.
        val sendButton: @Composable () -> Unit = {
            SendButton(
                sendMessageModel = attachmentUploadViewModel,
                messageTextFieldState = messageTextFieldState,
                sendMessageViewModel = sendMessageModel,
                onClickSend = onClickSend
            )
        }

        // Branch the layout based on attachment state.
        if (!isAttachmentModeActive) {
            /** 🔹 **Use Case 1: Sending plain messages (no attachments)** */
            Spacer(Modifier.width(DesignTokens.itemSpacing))
            // The field shows the state's text and writes every change back through replaceText,
            // so the TextFieldState stays the single source of the text.
            MessageTextField(
                voyagerProductId = sendMessageModel.inputLabel,
                modifier = Modifier.weight(2f),
                text = messageTextFieldState.text.toString(),
                onValueChange = { value ->
                    messageTextFieldState.replaceText(value)
                },
                placeholder = sendMessageModel.placeholder,
                maxLine = sendMessageModel.maxLines,
                maxLength = sendMessageModel.maxLength,
                trackingSubTabName = InputStyle.Standard,
            )
            sendButton()
        } else {
            /** 🔹 **Use Case 2: Sending messages with attachments** */
            ConversationAttachmentObroVo(
                sendMessageModel = sendMessageModel,
                fileUploadModel = sendMessageModel.attachmentConfig,
                attachmentUploadViewModel = attachmentUploadViewModel,
                textFieldState = messageTextFieldState,
                snackbarHostState = snackbarHostState,
                sendButton = sendButton
            )
        }
    }
}

@Composable
private fun SendButton(
    sendMessageModel: ModuleLevel,
    messageTextFieldState: TextFieldState,
    sendMessageViewModel: DashboardViewModel,
    onClickSend: (String, List<AttachmentUploadResponse>) -> Unit
) {
    // Collection follows the lifecycle, so the list reflects the upload view model's latest
    // uploaded attachments while the screen is active.
    val succeededAttachments by sendMessageModel.uploadedAttachments.collectAsStateWithLifecycle()
    val messageText = messageTextFieldState.text.toString()

    val sendButtonText = sendMessageViewModel.sendButtonModel
    // Sending is allowed when the sanitized text is non-empty or uploads exist;
    // hasUploadedAttachments starts as false until its flow emits.
    val canSendMessageFlow =
        sanitizeMessage(messageText).isNotEmpty() ||
            sendMessageModel.hasUploadedAttachments.collectAsStateWithLifecycle(false).value

    // The callback runs first, with the text and attachments read in this composition; clearing
    // attachments or text before it would send empty values.
    SendMessageButton(onClick = {
        onClickSend.invoke(sanitizeMessage(messageText), succeededAttachments)
        sendMessageModel.clearAttachments()
        messageTextFieldState.clearText()
    }, text = sendButtonText, enabled = canSendMessageFlow)
}


// Replaces the whole current content with the given text.
private fun TextFieldState.replaceText(text: String) {
    // Replaces the range from 0 to the current length, so "abc" replaced with "xy" leaves exactly
    // "xy".
    edit { replace(0, this@replaceText.text.length, text) }
}
