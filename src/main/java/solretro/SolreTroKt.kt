/*
 * Builds a chat screen: SolreTro obtains a ChatViewModel through getChatViewModel, passes it to
 * ChatScreen, and sends each screen event first to the caller and then to the view model.
 * SolreTroEventListener watches the ready and sending flows. When both are true, it emits a source
 * event, copies the chat context into tracking and marks the chat state ready. getChatViewModel
 * reads providers from composition locals, gets a view model keyed by the context config id, and
 * injects dependencies each time it composes.
 */
package solretro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.content.AttributesWrapper
import app.content.ChatEventSource
import app.content.TitleWrapper
import app.content.ValueHolder
import app.providers.SharedProviders
import app.providers.provideContextInputProvider
import chat.options.ChatEvent
import chat.options.ChatOptions
import chat.tracking.ChatTracking
import chat.viewmodel.ChatController
import chat.viewmodel2.ChatViewModel
import chat.viewmodel2.ChatViewModelFactory
import chatscreen.ChatScreen
import com.eg.zenlatro.common.filemanager.FileManager
import components.ComponentDefaults
import network.NetworkStateMonitor

@Composable
fun SolreTro(
    chatOptions: ChatOptions,
    conversationDataSource: ChatController,
    shouldLoadParentFragments: Boolean = false,
    vacChatEventsCallback: (ChatEvent) -> Unit,
) {
    val chatViewModel = getChatViewModel(chatOptions, conversationDataSource)

    // In eventHandler the caller's callback runs before chatViewModel.handleChatEvent, so the
    // caller sees each event before the view model acts on it.
    ChatScreen(
        modifier = Modifier,
        onBookmarkClick = {},
        viewModel = chatViewModel,
        shouldLoadParentFragments = shouldLoadParentFragments,
        eventHandler = { chatEvent ->
            vacChatEventsCallback(chatEvent)
            chatViewModel.handleChatEvent(chatEvent)
        },
    )

    SolreTroEventListener(
        viewModel = chatViewModel,
        onEvent = vacChatEventsCallback,
        chatEventSource = chatOptions.chatEventSource
    )
}

@Composable
fun SolreTroEventListener(
    viewModel: ChatViewModel,
    onEvent: (ChatEvent) -> Unit,
    chatEventSource: ChatEventSource
) {
    val isReady = viewModel.chatState.readyFlow().collectAsStateWithLifecycle()
    val isSendingState = viewModel.sendingStateFlow.collectAsStateWithLifecycle()
    val trackingProviderDsl = viewModel.trackingProvider
    // Reports the chat source once both flows are true, then marks the chat state as ready.
    LaunchedEffect(isReady.value, isSendingState.value) {
        // If either value turns false and both later return to true, the keys change and the
        // effect restarts. For example, the keys go (true,true), then (true,false), then
        // (true,true), and the source event is emitted a second time.
        if (isReady.value && isSendingState.value) {
            // This block runs in an effect keyed on both values, so it does not repeat on
            // recomposition while both values stay true.
            onEvent(ChatEvent.Source(chatEventSource))
            // The chat context is assigned to tracking before setReady(true), so it is in place by
            // the time readiness is published.
            trackingProviderDsl.conversationContext = viewModel.chatContext
            viewModel.chatState.setReady(true)
        }
    }
}

@Composable
fun getChatViewModel(
    chatOptions: ChatOptions,
    conversationDataSource: ChatController,
): ChatViewModel {
    val trackingDSL = SharedProviders.trackingProvider.current
    // ChatTracking, NetworkStateMonitor, FileManager and ComponentDefaults are created again on
    // every composition and passed to setupDependencies each time.
    val chatTracking = ChatTracking(
        trackingDSL = trackingDSL.tracking,
    )
    val telemetryProvider = SharedProviders.telemetryProvider.current
    val contextInputProvider = provideContextInputProvider()
    val apiService = SharedProviders.commonComponent.current.create()
    val context = LocalContext.current
    val networkStateMonitor = NetworkStateMonitor(context)
    // The lambda checks network availability each time FileManager calls it, rather than capturing
    // one value when this line runs.
    val fileManager = FileManager(context, "commCenter") { networkStateMonitor.isAvailable() }
    val resourceManager = ComponentDefaults(context)
    val pointOfSaleProvider = SharedProviders.pointOfSaleProvider.current
    val experimentProvider = SharedProviders.experimentProvider.current
    val viewModelFactory = ChatViewModelFactory(
        conversationDataSource = conversationDataSource,
        chatOptions = chatOptions,
        networkStateMonitor = networkStateMonitor,
    )
    // viewModel returns the existing instance for this key and uses the factory only when none
    // exists, so different context config ids get separate view models.
    val chatViewModel = viewModel<ChatViewModel>(
        key = chatOptions.contextConfig.id.toString(),
        factory = viewModelFactory,
    )

    chatViewModel.setupDependencies(
        apiService = apiService,
        telemetryProvider = telemetryProvider,
        contextInputProvider = contextInputProvider,
        chatTracking = chatTracking,
        pointOfSaleUrl = pointOfSaleProvider.pointOfSaleUrl,
        fileManager = fileManager,
        resourceManager = resourceManager,
        experimentProvider = experimentProvider,
    )

    chatTracking.setChatOptions(
        chatOptions = chatOptions.trackingData()
    )
    // The whole contextConfig is assigned only when no conversation id is set yet, so an id that
    // is already present is kept.
    if (chatTracking.conversationId == null) {
        chatTracking.conversationId = chatOptions.contextConfig
    }

    // The title becomes null when the provider yields no TitleWrapper. Missing attributes fall
    // back to ValueHolder.empty().
    chatViewModel.setConversationTitle(contextInputProvider.title().getOrNull<TitleWrapper?>()?.value)
    chatViewModel.setAttributesFlow(contextInputProvider.attributes().getOrNull<AttributesWrapper?>()?.value ?: ValueHolder.empty())

    return chatViewModel
}
