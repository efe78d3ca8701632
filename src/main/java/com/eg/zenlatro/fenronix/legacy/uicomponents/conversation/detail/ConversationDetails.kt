/*
 * Renders a conversation screen from a query result, showing a loading view, an error banner that
 * also logs telemetry, or a success view. On success it shows an empty state, a banner, or the
 * message list with an input, in that order of priority. The success path seeds a view model with
 * the mapped messages and collects its message flow. A ConstraintLayout places the list above the
 * input, and sends and resends go through one local function. Refresh events from the event bus
 * trigger the newest reload callback for as long as the screen is composed.
 */
package com.eg.zenlatro.fenronix.legacy.uicomponents.conversation.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.card.actions.FenroNixEvent
import app.conversation.AttachmentPreviewViewModel
import app.conversation.AttachmentUploadViewModel
import app.conversation.AttachmentViewModelFactory
import app.conversation.analytics.ConversationDetailsAnalytics
import app.conversation.analytics.ConversationDetailsPage
import app.checkout.signal.NoOpFetchCallback as NoOpReloadAction
import app.conversation.emptystate.titleText
import app.conversation.events.ConversationRefreshEvent
import app.conversation.interactions.MessageInteraction
import app.conversation.mapping.banner
import app.conversation.mapping.conversationMessages
import app.conversation.mapping.conversationSettings
import app.conversation.mapping.emptyState
import app.conversation.mapping.sendMessageAction
import fenronix.ui.message.MessageGroup
import app.conversation.model.MessageModel
import obrovo.SendMessage as ObroVo
import app.conversation.theme.ConversationStyleDefaults
import fenronix.legacy.uicomponents.FenroNixBanner
import app.conversation.ui.ConversationEmptyState
import app.conversation.ui.ConversationErrorSnackbar
import app.conversation.ui.ConversationLoadingView
import app.conversation.ui.keyboardAsState
import app.graphql.Response2 as DataResult
import app.graphql.fragment.ConversationSettings
import app.providers.LocalTrackingProvider as LocalAnalyticsProvider
import app.providers.LocalSignalProvider as LocalEventBus
import app.providers.LocalTelemetryProvider
import app.providers.currentContextInput
import app.providers.LocalGraphQLClient
import callbacks.FetchCallback as ReloadAction
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel
import app.theme.LocalConversationStyle
import com.bex.graphqlmodels.FenroNixConversationViewQuery
import scopes.navigator as rememberViewMetadata
import com.eg.zenlatro.fenronix.legacy.viewmodel.ConversationDetailsViewModel
import com.eg.zenlatro.fenronix.legacy.viewmodel.ConversationDetailsViewModelFactory
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import com.eg.zenlatro.fenronix.model.cc.SendMessageModel
import com.eg.calnovan.providers.TelemetryProvider

@Composable
fun ConversationDetails(
    state: State<DataResult<FenroNixConversationViewQuery.Data>>,
    conversationId: String,
    onReload: ReloadAction = NoOpReloadAction,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    snackbarHostState: SnackbarHostState,
    onAction: (FenroNixEvent) -> Unit,
) {
    // Remembered across recompositions; shared by the error snackbar and the refresh subscription
    // below.
    val coroutineScope = rememberCoroutineScope()
    val eventBus = LocalEventBus.current
    val telemetryProvider = LocalTelemetryProvider.current
    // Lets the subscription, which is created only once, still call the newest onReload when the
    // caller passes a new lambda, without restarting the effect.
    val currentOnReload by rememberUpdatedState(onReload)
    Box(modifier = Modifier.fillMaxSize()) {
        ConversationErrorSnackbar(snackbarHostState, coroutineScope, onReload::invoke)
        // Read once into a local so each branch gets a smart cast to its result type.
        when (val value = state.value) {
            is DataResult.Success -> {
                ConversationDetailsSuccess(
                    value,
                    conversationId,
                    attachmentViewModelFactory,
                    telemetryProvider,
                    snackbarHostState,
                    onAction,
                )
            }
            is DataResult.Loading -> {
                ConversationLoadingView()
            }
            is DataResult.Error -> {
                FenroNixBanner(value.banner())
                // Keyed on the error result, so each distinct error result logs once per error
                // message; two errors give two ERROR events, and null errors log nothing.
                LaunchedEffect(value) {
                    value.errors?.forEach { error ->
                        telemetryProvider.logEvent(
                            TelemetryEvent("SharedUIAndroid_FenroNixConversationViewQuery", TelemetryLevel.ERROR),
                            mapOf("error" to error.message),
                        )
                    }
                }
            }
        }
        // Reload the conversation whenever a refresh event is published
        LaunchedEffect(true) {
            // The constant key means the subscription is made once per composition, using the
            // remembered scope passed in.
            eventBus.subscribe(ConversationRefreshEvent::class, coroutineScope) {
                currentOnReload.invoke()
            }
        }
    }
}

/**
 * Checks the emptyState mapping before the banner mapping, so a result that has both shows only
 * the empty state; the list is shown only when both are null.
 */
@Composable
fun ConversationDetailsSuccess(
    state: DataResult.Success<FenroNixConversationViewQuery.Data>,
    conversationId: String,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    telemetryProvider: TelemetryProvider,
    snackbarHostState: SnackbarHostState,
    onAction: (FenroNixEvent) -> Unit,
) {
    val tracking = LocalAnalyticsProvider.current.tracking
    val emptyState = state.emptyState()
    val banner = state.banner()
    // The same analytics object goes to the empty state and to the view model factory.
    val analytics = ConversationDetailsAnalytics(tracking, ConversationDetailsPage)
    if (emptyState != null) {
        ConversationEmptyState(emptyState, analytics, onAction)
        LaunchedEffect(emptyState) {
            // Keyed on emptyState, so it logs once per distinct empty state; a null type is logged
            // as an empty string.
            telemetryProvider.logEvent(
                TelemetryEvent("SharedUIAndroid_FenroNixConversationViewQuery", TelemetryLevel.INFO),
                mapOf(
                    "empty_state_title" to emptyState.titleText(),
                    "empty_state_type" to (emptyState.type?.name ?: ""),
                ),
            )
        }
    } else if (banner != null) {
        FenroNixBanner(banner)
        LaunchedEffect(banner) {
            // Logs the banner title once per distinct banner.
            telemetryProvider.logEvent(
                TelemetryEvent("SharedUIAndroid_FenroNixConversationViewQuery", TelemetryLevel.INFO),
                mapOf("banner" to banner.title),
            )
        }
    } else {
        // Everything in the list and input reads the default conversation style from this local.
        CompositionLocalProvider(LocalConversationStyle provides ConversationStyleDefaults.style()) {
            // The factory takes the GraphQL client and event bus from composition locals, plus the
            // conversation id, analytics and telemetry.
            DisplayConversationList(
                state,
                ConversationDetailsViewModelFactory(
                    LocalGraphQLClient.current,
                    conversationId,
                    analytics,
                    telemetryProvider,
                    LocalEventBus.current,
                ),
                attachmentViewModelFactory,
                snackbarHostState,
                onAction,
            )
        }
    }
}

/**
 * Shows messages from the view model's flow rather than directly from the query, after the query
 * result seeds them.
 */
@Composable
internal fun DisplayConversationList(
    state: DataResult.Success<FenroNixConversationViewQuery.Data>,
    viewModelFactory: ConversationDetailsViewModelFactory,
    attachmentViewModelFactory: AttachmentViewModelFactory,
    snackbarHostState: SnackbarHostState,
    onAction: (FenroNixEvent) -> Unit,
) {
    val fenroNix = state.data.fenroNix
    // viewModel() reuses any instance already stored for the current owner, so the factory and its
    // arguments only matter the first time.
    val viewModel: ConversationDetailsViewModel = viewModel(factory = viewModelFactory)
    // Each new success result replaces the view model's messages with the mapped query messages.
    LaunchedEffect(state) {
        viewModel.setMessages(fenroNix.conversationMessages())
    }
    val messages by viewModel.messages.collectAsStateWithLifecycle()
    val sendMessageModel = SendMessageModel.rememberFrom(fenroNix)
    val contextInput = currentContextInput()
    val viewMetadata = rememberViewMetadata()

    // Reads the send action and settings from fenroNix when called, and passes the reply target's
    // id, or null when there is none; messageId stays null for a new message and is set for a
    // resend.
    fun attemptSendMessage(
        messageText: String,
        attachments: List<AttachmentUploadResponse>,
        messageId: String? = null,
    ) {
        val sendAction = fenroNix.sendMessageAction()
        val settings = fenroNix.conversationSettings()
        val replyTarget = sendMessageModel.replyTarget
        viewModel.sendMessage(
            messageText,
            messageId,
            sendAction,
            settings,
            attachments,
            contextInput,
            viewMetadata,
            replyTarget?.id,
        )
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // Two references: the list is constrained to end at the top of the input.
        val (listRef, inputRef) = createRefs()
        ConversationList(
            listRef,
            inputRef,
            messages,
            fenroNix.conversationSettings(),
            viewModel<AttachmentPreviewViewModel>(factory = attachmentViewModelFactory),
            { viewModel.onMessageInteraction(viewMetadata, contextInput, it) },
            onAction,
            { model -> attemptSendMessage(model.text, model.attachments, model.id) },
        )
        // The preview and upload view models come from the same factory, told apart only by type.
        MessageInput(
            listRef,
            inputRef,
            messages,
            sendMessageModel,
            snackbarHostState,
            viewModel<AttachmentUploadViewModel>(factory = attachmentViewModelFactory),
            ::attemptSendMessage,
        )
    }
    // Uses the analytics and telemetry held by the view model, which are the ones its factory was
    // built with.
    ConversationLoadedAction(fenroNix, viewModel.analytics, viewModel.telemetryProvider)
}

@Composable
fun ConversationLoadedAction(
    fenroNix: FenroNixConversationViewQuery.FenroNix,
    analytics: ConversationDetailsAnalytics,
    telemetryProvider: TelemetryProvider,
) {
    // Keyed on fenroNix, so analytics and the count log fire once per distinct result.
    // For example, 12 messages log "success" as "12".
    LaunchedEffect(fenroNix) {
        analytics.trackConversationLoaded(fenroNix)
        telemetryProvider.logEvent(
            TelemetryEvent("SharedUIAndroid_FenroNixConversationViewQuery", TelemetryLevel.INFO),
            mapOf("success" to fenroNix.conversationMessages().size.toString()),
        )
    }
}

/**
 * Lays out the message list, or nothing when there are no messages, constrained to fill the space
 * above the input.
 */
@Composable
private fun ConstraintLayoutScope.ConversationList(
    listRef: ConstrainedLayoutReference,
    inputRef: ConstrainedLayoutReference,
    list: List<MessageModel>,
    settings: ConversationSettings,
    attachmentViewModel: AttachmentPreviewViewModel,
    onInteraction: (MessageInteraction) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
    onResend: (MessageModel) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    val keyboardState by keyboardAsState()
    // With reverseLayout, index 0 sits at the bottom, so a change in message count or keyboard
    // state scrolls back to the bottom.
    LaunchedEffect(list.size, keyboardState) {
        lazyListState.scrollToItem(0)
    }
    // Returning after the effect keeps it active even when empty; listRef is then left
    // unconstrained, which MessageInput accounts for.
    if (list.isEmpty()) {
        return
    }
    LazyColumn(
        modifier = Modifier.testTag("LazyColumn").constrainAs(listRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(inputRef.top)
            end.linkTo(parent.end)
            // Stretches the height to span from the parent top to the input top.
            height = Dimension.fillToConstraints
        },
        state = lazyListState,
        reverseLayout = true,
        verticalArrangement = Arrangement.Top,
    ) {
        // Items are keyed by message id, so animateItem follows a message when the list changes;
        // ids must be unique within the list.
        items(list, key = { it.id }) { message ->
            MessageGroup(
                message,
                settings,
                Modifier.animateItem(),
                attachmentViewModel,
                onInteraction,
                onAction,
                onResend,
            )
        }
    }
}

/**
 * Pins the input to the bottom of the parent and hands the send callback and upload view model to
 * it.
 */
@Composable
private fun ConstraintLayoutScope.MessageInput(
    listRef: ConstrainedLayoutReference,
    inputRef: ConstrainedLayoutReference,
    list: List<MessageModel>,
    sendMessageModel: SendMessageModel,
    snackbarHostState: SnackbarHostState,
    uploadViewModel: AttachmentUploadViewModel,
    onSend: (String, List<AttachmentUploadResponse>) -> Unit,
) {
    ObroVo(
        Modifier.constrainAs(inputRef) {
            start.linkTo(parent.start)
            // Links to listRef only when the list was laid out; with no messages the input is held
            // only at the bottom.
            if (list.isNotEmpty()) {
                top.linkTo(listRef.bottom)
            }
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        },
        sendMessageModel.input,
        snackbarHostState,
        uploadViewModel,
        onSend,
    )
}
