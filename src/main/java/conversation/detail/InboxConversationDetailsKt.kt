package conversation.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.b4_2
import androidx.compose.foundation.layout.g4
import androidx.compose.foundation.layout.o4_2
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.card.actions.FenroNixEvent
import app.conversation.AttachmentViewModelFactory
import app.usecase.CardModel
import com.renvarix.egds.components.core.composables.SnackbarHost
import fenronix.legacy.uicomponents.ProductDetail
import conversation.detail.topbar.conversationDetailSheet
import conversation.detail.topbar.provideConversationDetailsContext
import e5.collectAsStateWithLifecycle
import g2.b0_2
import g2.g_2
import g2.semantics
import snackbar.SnackbarStyle

@Composable
fun InboxConversationDetails(
    selectedConversationUseCase: CardModel,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    onAction: (FenroNixEvent) -> Unit
) {
    provideConversationDetailsContext {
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
    // Collected with the lifecycle; null means no conversation is selected, and then nothing below
    // is drawn.
    val conversationId = selectedConversationUseCase.selectedConversationId().collectAsStateWithLifecycle().value

    if (conversationId != null) {
        // The sheet's close and the body's close both call closeActiveConversation on the same
        // model.
        conversationDetailSheet(
            onClose = {
                selectedConversationUseCase.closeActiveConversation()
            },
        ) {
            // conversationId is a local val checked above, so it is smart-cast to non-null here.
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
    // Holds the whole ScaffoldState, kept across recompositions; its snackbarHostState is the same
    // host the scaffold's SnackbarHost shows.
    val snackbarHostState = rememberScaffoldState()

    Scaffold(
        modifier = g4.g(Modifier, o4_2.e(b4_2.a)),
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
                    b0_2.n0(this, g_2.b.b())
                },
                snackbarHostState = hostState,
                strategy = SnackbarStyle.ACTION_INLINE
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

@Composable
private fun ScreenTopBarContent(
    conversationId: String,
    onAction: (FenroNixEvent) -> Unit,
    onClose: () -> Unit
) {
    // The conversation id is passed as conversationType, as in ScreenMessagesContent.
    ProductDetail(
        conversationType = conversationId,
        viewName = "vrbo_inbox_conversation_detail_top_bar_view",
        onAction = onAction,
        onClose = onClose
    )
}

@Composable
private fun ScreenMessagesContent(
    snackbarHostState: ScaffoldState,
    conversationId: String,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    onAction: (FenroNixEvent) -> Unit,
    paddingValues: PaddingValues
) {
    // The scaffold's inner padding is chained after the size modifier.
    val modifier = PaddingKt.padding(
        SizeKt.f(Modifier, 1f),
        paddingValues
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Companion.o()
    ) {
        // Snackbars raised by the message list appear in the scaffold's host above.
        ConversationDetails(
            conversationType = conversationId,
            viewName = "vrbo_inbox_conversation_messages_list_view",
            attachmentViewModelFactory = attachmentViewModelFactory,
            snackbarHostState = snackbarHostState.snackbarHostState,
            onAction = onAction
        )
    }
}
