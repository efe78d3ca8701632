/*
 * Shows the selected conversation's details in a sheet, from the entry point through to a scaffold
 * screen. The entry point wraps everything in a conversation-details context. The content observes
 * the selected conversation id and composes the sheet only while that id is non-null, then hands
 * off to the screen. The screen pairs a ProductDetail top bar with a message list, both keyed by
 * the same id and forwarding user events through onAction. Sheet dismissal and the top bar's back
 * action both call closeActiveConversation on the CardModel, and the scaffold state is shared so
 * the message list can raise snackbars.
 */
package conversation.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.card.actions.FenroNixEvent
import app.conversation.AttachmentViewModelFactory
import app.usecase.CardModel
import com.renvarix.egds.components.core.composables.ActionButtons as SnackbarHost
import fenronix.legacy.uicomponents.ProductDetail
import conversation.detail.topbar.ConversationDetailSheet
import conversation.detail.topbar.ProvideConversationDetailsContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import buttons.ButtonStyle as SnackbarStyle

/**
 * Everything below, including the sheet, is composed inside ProvideConversationDetailsContext.
 */
@Composable
fun InboxConversationDetails(
    selectedConversationUseCase: CardModel,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    onAction: (FenroNixEvent) -> Unit
) {
    ProvideConversationDetailsContext {
        ConversationDetailsContent(
            selectedConversationUseCase,
            attachmentViewModelFactory,
            onAction
        )
    }
}

@Composable
internal fun ConversationDetailsContent(
    selectedConversationUseCase: CardModel,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    onAction: (FenroNixEvent) -> Unit
) {
    // Collection runs only while the lifecycle is at least started, keeping the last value
    // otherwise, and each new id recomposes this function.
    val conversationId = selectedConversationUseCase.selectedConversationId().collectAsStateWithLifecycle().value

    // A null id means nothing is drawn, while an id such as "abc" composes the sheet for that
    // conversation.
    if (conversationId != null) {
        // There is no local visibility flag: dismissal only asks the use case to close the
        // conversation, and the sheet stays composed while the id stays non-null.
        ConversationDetailSheet(
            onDismissRequest = {
                selectedConversationUseCase.closeActiveConversation()
            },
        ) {
            ConversationDetailsBody(
                conversationId = conversationId,
                attachmentViewModelFactory = attachmentViewModelFactory,
                selectedConversationUseCase = selectedConversationUseCase,
                onAction = onAction
            )
        }
    }
}

@Composable
internal fun ConversationDetailsBody(
    conversationId: String,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    selectedConversationUseCase: CardModel,
    onAction: (FenroNixEvent) -> Unit
) {
    // The method reference makes the top bar's back action close the conversation the same way
    // sheet dismissal does.
    InboxConversationDetailsScreen(
        conversationId,
        attachmentViewModelFactory,
        selectedConversationUseCase::closeActiveConversation,
        onAction
    )
}

@Composable
internal fun InboxConversationDetailsScreen(
    conversationId: String,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    onClose: () -> Unit,
    onAction: (FenroNixEvent) -> Unit,
) {
    // Despite its name this is the whole ScaffoldState, remembered across recompositions, and its
    // snackbarHostState is what the scaffold's snackbar host shows.
    val snackbarHostState = rememberScaffoldState()

    // Status bar insets are padded at the scaffold level, and the scaffold's own content padding
    // is applied later in ScreenMessagesContent.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        scaffoldState = snackbarHostState,
        topBar = {
            ScreenTopBarContent(
                conversationId = conversationId,
                onAction = onAction,
                onClose = onClose
            )
        },
        snackbarHost = { hostState ->
            SnackbarHost(
                modifier = Modifier.semantics {
                    // Marks the snackbar host with its accessibility semantics property
                    role = Role.Button
                },
                snackbarHostState = hostState,
                buttonStyle = SnackbarStyle.ACTION_INLINE
            )
        },
    ) { paddingValues ->
        ScreenMessagesContent(
            snackbarHostState = snackbarHostState,
            conversationId = conversationId,
            attachmentViewModelFactory = attachmentViewModelFactory,
            onAction = onAction,
            paddingValues = paddingValues
        )
    }
}

/**
 * Back in the product detail bar calls onClose, which comes from closeActiveConversation.
 */
@Composable
private fun ScreenTopBarContent(
    conversationId: String,
    onAction: (FenroNixEvent) -> Unit,
    onClose: () -> Unit
) {
    // The conversation id is passed as the message id, as in ScreenMessagesContent.
    ProductDetail(
        messageId = conversationId,
        title = "vrbo_inbox_conversation_detail_top_bar_view",
        onAction = onAction,
        onBack = onClose
    )
}

/**
 * Builds the message list area of the screen.
 */
@Composable
private fun ScreenMessagesContent(
    snackbarHostState: ScaffoldState,
    conversationId: String,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    onAction: (FenroNixEvent) -> Unit,
    paddingValues: PaddingValues
) {
    // Filling the size before applying the scaffold padding keeps the list inside the area left by
    // the top bar and snackbar host.
    val modifier = Modifier.fillMaxSize().padding(paddingValues)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only the SnackbarHostState is passed down, the same instance the scaffold's host
        // renders, so snackbars raised by the list appear there.
        ConversationDetails(
            conversationId = conversationId,
            title = "vrbo_inbox_conversation_messages_list_view",
            attachmentViewModelFactory = attachmentViewModelFactory,
            snackbarHostState = snackbarHostState.snackbarHostState,
            onAction = onAction
        )
    }
}
