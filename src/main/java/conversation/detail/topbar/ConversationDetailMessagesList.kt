/*
 * Renders a conversation's message screen in Compose by turning a query response into error,
 * loading or populated content. The incoming response is handed to a view model, and the view
 * model's UI state drives everything that is drawn. Typed sends, resends, header actions and
 * retries all go back into that view model with the conversation id, the context input and the
 * current navigator. Side effects keep the screen in step: one forwards each new response, one
 * scrolls to the newest message, and one subscribes once to conversation signals to call the
 * link-click listener.
 */
package conversation.detail.topbar

import analytics.InboxAnalytics
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import com.renvarix.egds.components.core.composables.ProgressLoader
import com.renvarix.egds.tokens.ColorTokens
import fenronix.FenroNixState
import fenronix.legacy.uicomponents.FenroNixBanner as banner
import fenronix.fenroNixState
import components.EmptyStateView
import components.ErrorView
import kotlinx.coroutines.Dispatchers
import defaults.NoOpLinkClickListener
import events.ConversationSignal
import app.content.ContextInput2 as ContextInput
import app.card.actions.FenroNixEvent
import app.card.actions.InboxAppContext
import app.notification.NotificationInteractionModel
import callbacks.FetchCallback as LinkClickListener
import loader.LoaderType
import graphql.MessageMetadata as MessagesDisplayConfig
import communication.messages.detail.conversationDetailMessageItems
import app.cards.EmptyStateModel
import app.cards.EmptyStateType
import app.cards.DashboardViewModel as MessageInputModel
import messagemodel.DataResult as MessageModel
import app.providers.LocalSignalProvider
import app.providers.useContext as rememberContextInput
import query.ConversationQuery
import app.graphql.Response2
import obrovo.SendMessage
import app.recommendations.ConversationLoader
import scopes.CoroutineScopeProvider
import scopes.Navigator as ViewMetadata
import viewmodel.ConversationDetailMessagesListViewModel
import viewmodel.InboxViewModelFactory
import app.conversation.AttachmentUploadViewModel as MessageInputViewModel
import attachments.CardModel as MessageItemsViewModel
import viewmodel.MessagesDataSource

/**
 * The raw query response in state is never drawn directly; it only feeds the view model. onAction
 * goes straight to the message items without passing through the view model.
 */
@Composable
fun ConversationDetailMessagesList(
    modifier: Modifier = Modifier,
    state: State<Response2<ConversationQuery.Data>>,
    conversationId: String,
    inboxAppContext: InboxAppContext,
    onLinkClick: LinkClickListener = NoOpLinkClickListener,
    snackbarHostState: SnackbarHostState,
    onAction: (FenroNixEvent) -> Unit
) {
    val contextInput = rememberContextInput()
    val viewMetadata = CoroutineScopeProvider.currentNavigator
    val fenroNixState = fenroNixState()
    val conversationMessageViewModel = createConversationMessagesViewModel()
    val messagesState = conversationMessageViewModel.uiState.collectAsStateWithLifecycle()
    // The initial index applies only on first composition. For example, with 5 messages the list
    // starts at index 4, and it starts at 0 when the data or the message list is null.
    val listState = rememberLazyListState(getMessagesState(messagesState).data?.messages?.lastIndex ?: 0)

    // Sending typed text leaves callTrigger at its default of null, unlike the resend path, which
    // copies the trigger from the message.
    val onSendMessage: (String, List<AttachmentUploadResponse>) -> Unit = {
            message, attachmentUploadResponse ->
        attemptSendMessage(conversationMessageViewModel, conversationId, contextInput, viewMetadata, message, attachmentUploadResponse)
    }
    val onInputAction: (NotificationInteractionModel) -> Unit = {
        forwardInputAction(conversationMessageViewModel, viewMetadata, contextInput, it)
    }
    // A message action resends that message's text, attachments and call trigger to the same
    // conversation.
    val onMessageAction: (MessageModel) -> Unit = {
        forwardMessageAction(conversationMessageViewModel, conversationId, contextInput, viewMetadata, it)
    }
    val onRetry: () -> Unit = { conversationMessageViewModel.triggerForceRefreshQueries() }

    // The messages state is read again on every recomposition, so the content always switches on
    // the latest view-model value.
    ConversationDetailMessagesListContent(
        modifier = modifier,
        state = listState,
        d = getMessagesState(messagesState),
        shown = snackbarHostState,
        inboxAppContext = inboxAppContext,
        sendHandler = onSendMessage,
        onHeaderAction = onInputAction,
        onItemAction = onAction,
        onMessageAction = onMessageAction,
        onRetry = onRetry
    )

    // Keying on state.value relaunches this effect for every new response value. The previous run
    // is cancelled, and only the latest response reaches collectQueryState.
    LaunchedEffect(state.value) {
        conversationMessageViewModel.collectQueryState(state.value)
    }

    // This is null while the state is not Success or has no data, so moving between Loading and
    // Success also changes the key.
    val messageCount = getMessagesState(messagesState).data?.messages?.size
    // Jumps to the newest message whenever the message count or the communication center state changes.
    LaunchedEffect(messageCount, getHostState(fenroNixState)) {
        // The empty-list guard is needed because lastIndex of an empty list is -1, which is not a
        // valid scroll target.
        getMessagesState(messagesState).data?.messages?.takeIf { it.isNotEmpty() }?.let { messages ->
            listState.scrollToItem(messages.lastIndex)
        }
    }

    HandleSignals(onLinkClick)
}

@Composable
private fun ConversationDetailMessagesListContent(
    modifier: Modifier,
    state: LazyListState,
    d: Response2<ConversationLoader>,
    shown: SnackbarHostState,
    inboxAppContext: InboxAppContext,
    sendHandler: (String, List<AttachmentUploadResponse>) -> Unit,
    onHeaderAction: (NotificationInteractionModel) -> Unit,
    onItemAction: (FenroNixEvent) -> Unit,
    onMessageAction: (MessageModel) -> Unit,
    onRetry: () -> Unit
) {
    // The banner is composed before the when block, so it shows in the error, loading and success
    // states alike.
    Surface(modifier = modifier.fillMaxSize(), color = ColorTokens.backgroundColor()) {
        val coroutineScope = rememberCoroutineScope()
        // The banner receives the snackbar host and a composition-scoped coroutine scope, and its
        // extra callback does nothing.
        banner(shown, coroutineScope, ::noOp)
        when (d) {
            is Response2.Error -> {
                ErrorView(inboxAppContext.errorModel, null, onRetry)
            }
            is Response2.Loading -> {
                // The caller's modifier is applied both to the Surface and to the loader box.
                Loading(modifier = modifier)
            }
            is Response2.Success -> {
                ConversationDetailMessagesListSuccess(
                    state = state,
                    b = d.data,
                    shown = shown,
                    inboxAppContext = inboxAppContext,
                    sendHandler = sendHandler,
                    onHeaderAction = onHeaderAction,
                    onItemAction = onItemAction,
                    onMessageAction = onMessageAction,
                    onRetry = onRetry
                )
            }
        }
    }
}

/**
 * This is passed as the banner's callback so that the banner's events cause no action here.
 */
private fun noOp() {}

@Composable
private fun ConversationDetailMessagesListSuccess(
    state: LazyListState,
    b: ConversationLoader?,
    shown: SnackbarHostState,
    inboxAppContext: InboxAppContext,
    sendHandler: (String, List<AttachmentUploadResponse>) -> Unit,
    onHeaderAction: (NotificationInteractionModel) -> Unit,
    onItemAction: (FenroNixEvent) -> Unit,
    onMessageAction: (MessageModel) -> Unit,
    onRetry: () -> Unit
) {
    // A Success that carries no data shows the same error view as Response2.Error, with the same
    // retry.
    when (b) {
        null -> ErrorView(inboxAppContext.errorModel, null, onRetry)
        else -> {
            ConversationDetailMessagesListPopulated(
                d = b,
                state = state,
                viewModelFactory = inboxAppContext.viewModelFactory,
                shown = shown,
                analytics = inboxAppContext.analytics,
                sendHandler = sendHandler,
                onHeaderAction = onHeaderAction,
                onItemAction = onItemAction,
                onMessageAction = onMessageAction,
                onRetry = onRetry
            )
        }
    }
}

@Composable
private fun ConversationDetailMessagesListPopulated(
    d: ConversationLoader,
    state: LazyListState,
    viewModelFactory: InboxViewModelFactory,
    shown: SnackbarHostState,
    analytics: InboxAnalytics,
    sendHandler: (String, List<AttachmentUploadResponse>) -> Unit,
    onHeaderAction: (NotificationInteractionModel) -> Unit,
    onItemAction: (FenroNixEvent) -> Unit,
    onMessageAction: (MessageModel) -> Unit,
    onRetry: () -> Unit
) {
    val modifier = Modifier
        .fillMaxSize()
        .testTag("ConversationDetailMessagesListSuccess")

    Column(
        modifier = modifier
    ) {
        // weight(1f) gives the list, empty state or spacer all the height that the input leaves.
        // This keeps the input pinned to the bottom of the Column.
        val listModifier = Modifier.fillMaxWidth().weight(1f)
        val it = d.messages
        if (it.isNotEmpty()) {
            MessagesList(
                modifier = listModifier,
                list = it,
                displayConfig = d.displayConfig,
                viewModel = viewModel<MessageItemsViewModel>(factory = viewModelFactory),
                state = state,
                onHeaderAction = onHeaderAction,
                onItemAction = onItemAction,
                onMessageAction = onMessageAction
            )
        } else {
            val emptyState = d.emptyState
            if (emptyState != null) {
                ConversationDetailEmptyStateSuccess(
                    modifier = listModifier,
                    model = emptyState,
                    analytics = analytics,
                    onItemAction = onItemAction,
                    onRetry = onRetry
                )
            } else {
                // When there are no messages and no empty-state model, the spacer still takes the
                // weighted space so that the input stays at the bottom.
                androidx.compose.foundation.layout.Spacer(modifier = listModifier)
            }
        }
        // messageInput() may return null, and then MessageInput draws nothing.
        MessageInput(
            modifier = Modifier.fillMaxWidth(),
            d = d.messageInput(),
            shown = shown,
            viewModel = viewModel<MessageInputViewModel>(factory = viewModelFactory),
            sendHandler = sendHandler
        )
    }
}

@Composable
private fun HandleSignals(onLinkClick: LinkClickListener) {
    val defaultSignalSource = LocalSignalProvider.current
    // rememberUpdatedState lets the handler subscribed at first launch always call the newest
    // listener, even after onLinkClick changes.
    val latestOnLinkClick = rememberUpdatedState(onLinkClick)
    // The handler ignores the signal's content and only invokes the listener.
    val eventHandler = remember(onLinkClick) { { _: ConversationSignal -> latestOnLinkClick.value.invoke() } }
    val context = Dispatchers.Main
    // With Unit as its key, the subscription is made once per entry into composition. The effect's
    // own coroutine scope and Dispatchers.Main are passed along with it.
    LaunchedEffect(key1 = Unit) {
        defaultSignalSource.subscribe(ConversationSignal::class, this, context, null, eventHandler)
    }
}

@Composable
private fun Loading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The loader is centred both by the Box's content alignment and by its own align modifier.
        ProgressLoader(
            LoaderType.Indeterminate,
            Modifier.align(Alignment.Center).testTag("Loader")
        )
    }
}

@Composable
private fun MessageInput(
    modifier: Modifier,
    d: MessageInputModel?,
    shown: SnackbarHostState,
    viewModel: MessageInputViewModel,
    sendHandler: (String, List<AttachmentUploadResponse>) -> Unit
) {
    if (d != null) {
        SendMessage(
            modifier.testTag("ConversationDetailMessagesListInput"),
            d,
            shown,
            viewModel,
            sendHandler
        )
    }
}

@Composable
private fun MessagesList(
    modifier: Modifier,
    list: List<MessageModel>,
    displayConfig: MessagesDisplayConfig,
    viewModel: MessageItemsViewModel,
    state: LazyListState,
    onHeaderAction: (NotificationInteractionModel) -> Unit,
    onItemAction: (FenroNixEvent) -> Unit,
    onMessageAction: (MessageModel) -> Unit
) {
    // The LazyListState is hoisted from the top-level composable so that its scroll effects move
    // this list.
    LazyColumn(
        modifier = modifier.testTag("ConversationDetailMessagesListContent"),
        state = state
    ) {
        conversationDetailMessageItems(
            list,
            displayConfig,
            viewModel,
            onHeaderAction,
            onItemAction,
            onMessageAction
        )
    }
}

@Composable
private fun ConversationDetailEmptyStateSuccess(
    modifier: Modifier,
    model: EmptyStateModel,
    analytics: InboxAnalytics,
    onItemAction: (FenroNixEvent) -> Unit,
    onRetry: () -> Unit
) {
    Column(
        modifier = modifier.testTag("ConversationDetailMessagesEmptyListSuccess")
    ) {
        // Retry from the empty state goes through _onLinkClick, so only the error variant reloads.
        EmptyStateView(
            model,
            InboxAnalytics.Source.CONVERSATION_DETAIL_EMPTY_STATE,
            analytics,
            onItemAction,
            onRetry = { _onLinkClick(model, onRetry) }
        )
    }
}

// Only the error variant of the empty state triggers a reload.
private fun _onLinkClick(model: EmptyStateModel, onRetry: () -> Unit) {
    if (model.type == EmptyStateType.ERROR_VIEW) {
        onRetry()
    }
}

/**
 * callTrigger is set only when an existing message is resent; typed sends leave it null.
 */
private fun attemptSendMessage(
    conversationMessageViewModel: ConversationDetailMessagesListViewModel,
    conversationId: String,
    contextInput: ContextInput,
    viewMetadata: ViewMetadata,
    message: String,
    attachmentUploadResponse: List<AttachmentUploadResponse>,
    callTrigger: String? = null
) {
    conversationMessageViewModel.sendMessage(
        conversationId,
        message,
        callTrigger,
        attachmentUploadResponse,
        contextInput,
        viewMetadata
    )
}

/**
 * Reading State.value here, during composition, subscribes the caller to recomposition when the
 * value changes.
 */
private fun getHostState(value: State<FenroNixState>): FenroNixState = value.value

/**
 * This returns the current view-model state; it is called several times per composition instead of
 * being cached in a local.
 */
private fun getMessagesState(state: State<Response2<ConversationLoader>>): Response2<ConversationLoader> {
    return state.value
}

private fun forwardInputAction(
    conversationMessageViewModel: ConversationDetailMessagesListViewModel,
    viewMetadata: ViewMetadata,
    contextInput: ContextInput,
    it: NotificationInteractionModel
) {
    // Header actions from the message items reach the view model together with the navigator and
    // the context input.
    conversationMessageViewModel.onActionPerformed(viewMetadata, contextInput, it)
}

// Re-sends the content of an existing message.
private fun forwardMessageAction(
    conversationMessageViewModel: ConversationDetailMessagesListViewModel,
    conversationId: String,
    contextInput: ContextInput,
    viewMetadata: ViewMetadata,
    it: MessageModel
) {
    // The resent content comes from the message model itself, not from any input field.
    attemptSendMessage(
        conversationMessageViewModel = conversationMessageViewModel,
        conversationId = conversationId,
        contextInput = contextInput,
        viewMetadata = viewMetadata,
        message = it.messageText,
        attachmentUploadResponse = it.uploadedAttachments,
        callTrigger = it.callTrigger
    )
}

@Composable
private fun createConversationMessagesViewModel(): ConversationDetailMessagesListViewModel {
    // A new factory is built on every composition, but viewModel() reuses the existing instance
    // for this owner. The data source and signal provider therefore take effect only when the view
    // model is first created.
    val factory = ConversationDetailMessagesListViewModel.Factory(
        MessagesDataSource.rememberInstance(),
        LocalSignalProvider.current
    )
    return viewModel(factory = factory)
}
