/*
 * The attach button of a message input. A tap opens the system's multiple-document picker,
 * filtered to the file upload model's image, document and video MIME types. The picked URIs return
 * to the launcher's callback, where each is read into an AttachmentFile through the content
 * resolver and split by size. Files over the limit each raise a TooLarge event, and the rest go to
 * the view model in one addAttachment call.
 */
package attachmentpicker

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.cards.FileUploadModel
import app.conversation.AttachmentUploadViewModel
import com.eg.zenlatro.fenronix.model.attachments.AttachmentFile

/**
 * The input's attach button: it opens the document picker on the accepted types; each picked file
 * within the size limit is added (and uploaded), a larger one is refused with the conversation's
 * message in the snackbar.
 */
@Composable
fun SendMessageContent(
    fileUploadModel: FileUploadModel,
    viewModel: AttachmentUploadViewModel,
    snackbarHostState: SnackbarHostState,
) {
    val contentResolver = LocalContext.current.contentResolver
    val scope = rememberCoroutineScope()
    // A single handler, bound to this composition's scope, snackbar and model, serves both the
    // refused files here and the handler passed to addAttachment.
    val onUploadEvent: (AttachmentUploadViewModel.UploadEvent) -> Unit = { it.handle(scope, snackbarHostState, fileUploadModel) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        val (accepted, refused) = uris.map { AttachmentFile.fromUri(contentResolver, it) }
            .partition { it.size <= fileUploadModel.maxFileSizeBytes }
        // The size test keeps a file exactly at the limit: with a 10 MB limit, a 10 MB file is
        // accepted, and one a byte larger is refused with its own TooLarge event.
        refused.forEach { onUploadEvent(AttachmentUploadViewModel.UploadEvent.TooLarge(it)) }
        // A cancelled picker returns an empty list, so addAttachment is not called when nothing
        // passed the size test.
        if (accepted.isNotEmpty()) viewModel.addAttachment(accepted, onUploadEvent)
    }
    // The three type lists are joined in image, document, video order into the array the picker
    // filters on.
    TextButton(
        onClick = {
            launcher.launch((fileUploadModel.imageMimeTypes + fileUploadModel.documentMimeTypes + fileUploadModel.videoMimeTypes).toTypedArray())
        },
        modifier = Modifier.testTag("AttachButton"),
    ) {
        Text(fileUploadModel.attachButtonLabel)
    }
}
