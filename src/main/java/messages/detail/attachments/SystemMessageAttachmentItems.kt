/*
 * Renders a system message's attachments as a centered column of tappable captions. Each tap opens
 * a bottom sheet and, for attachment cards, also asks the view model to open the file.
 * attachmentList turns each attachment into a CardModel and passes it to attachment. attachment
 * keeps a saveable flag for whether its sheet is visible, and currentDetailBottomSheet picks the
 * sheet renderer by card type. One SnackbarHostState per list is shared by every item.
 */
package messages.detail.attachments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import app.card.actions.FenroNixEvent
import app.conversation.ConversationViewModel
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.tokens.DesignTokens
import experiments.ExperimentKey
import featureflags.DefaultErrorContent
import fragments.SystemMessage
import model.CardModel
import sheets.renderSystemMessageDetail
import sheets.renderSystemMessageSheet
import typography.ComposeFlags

@Composable
internal fun attachmentList(
    attachments: List<SystemMessage.Attachment>?,
    linkTextStyle: ComposeFlags,
    viewModel: ConversationViewModel,
    onAction: (FenroNixEvent) -> Unit
) {
    // Remembered so the same host survives recomposition; every item and sheet in this list
    // reports through it.
    val snackbarHostState = remember { SnackbarHostState() }
    Column(
        modifier = Modifier.padding(vertical = DesignTokens.spacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null list gives an empty column; items whose caption text is null or blank are skipped
        // inside attachment.
        attachments?.forEach { attachment ->
            attachment(
                attachment.attachmentPreview.caption?.attachmentCaption?.text,
                linkTextStyle,
                CardModel.fromAttachment(attachment),
                viewModel,
                snackbarHostState,
                onAction
            )
        }
    }
}

@Composable
private fun attachment(
    attachmentDisplayText: String?,
    linkTextStyle: ComposeFlags,
    cardModel: CardModel,
    viewModel: ConversationViewModel,
    snackbarHostState: SnackbarHostState,
    handleAction: (FenroNixEvent) -> Unit
) {
    // Items without visible caption text draw no button and no sheet.
    if (attachmentDisplayText.isNullOrBlank()) return

    // rememberSaveable keeps the sheet open across configuration changes; a tap sets it to true
    // and onClose sets it back to false.
    val showDetailsBottomSheet = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val nativePdfViewEnabled = DefaultErrorContent(ExperimentKey.InboxNativePdfRenderer, false)
    val context = LocalContext.current

    TextButton(
        onClick = {
            showDetailsBottomSheet.value = true
            if (cardModel is CardModel.Attachment) {
                // Only CardModel.Attachment cards open the file, though the sheet flag above is
                // set for every card type. Open failures show a snackbar on the shared host,
                // launched in this item's coroutine scope.
                viewModel.openAttachment(
                    nativePdfViewEnabled = nativePdfViewEnabled,
                    isPreSignedUrl = false,
                    context = context,
                    attachment = cardModel,
                    attachmentHandlerFailure = { error ->
                        error.show(
                            coroutineScope = coroutineScope,
                            snackbarHostState = snackbarHostState,
                            context = context
                        )
                    },
                )
            }
        },
        shape = RectangleShape
    ) {
        StyledText(attachmentDisplayText, linkTextStyle)
    }

    // Called on every recomposition with the current flag value, so the chosen renderer decides
    // whether the sheet is shown.
    currentDetailBottomSheet(
        showDetailsBottomSheet = showDetailsBottomSheet.value,
        cardModel = cardModel,
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        handleAction = handleAction,
        onClose = { showDetailsBottomSheet.value = false },
    )
}

@Composable
private fun currentDetailBottomSheet(
    showDetailsBottomSheet: Boolean,
    cardModel: CardModel,
    viewModel: ConversationViewModel,
    snackbarHostState: SnackbarHostState,
    handleAction: (FenroNixEvent) -> Unit,
    onClose: () -> Unit
) {
    // Detail cards use the detail renderer, which gets no snackbar host, while Attachment cards
    // use the sheet renderer. Any other CardModel subtype renders nothing, so a tap on it only
    // sets the flag.
    when (cardModel) {
        is CardModel.Detail -> {
            renderSystemMessageDetail(
                showDetailsBottomSheet,
                cardModel,
                viewModel,
                handleAction,
                onClose
            )
        }
        is CardModel.Attachment -> {
            renderSystemMessageSheet(
                showDetailsBottomSheet,
                cardModel,
                viewModel,
                snackbarHostState,
                handleAction,
                onClose
            )
        }
        else -> {}
    }
}
