/*
 * Runs a chat screen by turning user and view actions into calls on the chat API proxy and the
 * ChatController `cds`, which holds conversation, message and screen state. initializeViewModel
 * must run first: it sets the lateinit collaborators and then calls startChat, which starts a
 * session and loads configuration. Outgoing text goes from submitMessage either to
 * createConversation, when the active conversation is closed, or to sendMessage and then
 * postMessage. History, heartbeat and file uploads all read the shared conversationState and
 * conversationContext. Long-running work runs in coroutines on viewModelScope.
 */
package chat.viewmodel2

import a04.VacExperienceApiProxy
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recommendations.ConfigurationInput
import app.recommendations.ConversationDetailsInput
import app.recommendations.ConversationHistoryInput
import app.recommendations.CreateConversationInput
import app.recommendations.PaginatedHistoryInput
import app.recommendations.SendEventInput
import app.recommendations.SendMessageInput
import app.recommendations.StartSessionInput
import app.recommendations.TokenRequestInput
import com.eg.zenlatro.common.filemanager.FileUploadState
import com.eg.zenlatro.renvoNix.chatbot.uploadmanager.UploadStatusObserver
import com.eg.calnovan.providers.TelemetryProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import eh.ChatAction
import eh.ChatConfiguration
import g04.ChatActionDelegate
import g04.ChatActionHandler
import g04.ChatRouter
import g14.CommonVMComponent
import renvonix.analytics.TrackingProvider
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import l14.ExperimentProvider
import pc.Optional
import pj2.ExperimentKey
import chat.viewmodel.ChatController
import qj2.AttachmentData
import qj2.FileManager
import tz3.ActionSourceData
import tz3.ChatAttachmentStore
import tz3.ChatFooterStates
import tz3.ChatLayoutStates
import tz3.ChatMessageStore
import tz3.ChatOptions
import tz3.ChatUiState
import tz3.ChatViewEvent
import tz3.ChatViewModelContract
import tz3.ConversationState
import tz3.ConversationStatus
import tz3.LoadingState
import tz3.MessageDefaults
import tz3.ResetState
import uz3.ChatTelemetry
import w04.ChatEventUtils
import w04.DateTimeUtils
import w04.FileUploadManager
import w04.OutgoingMessage
import w04.UriToFileConvertor
import xj2.NetworkStateMonitor
import app.content.AuthenticationConfigInput
import app.content.ChatActionType
import app.content.ChatAttributeInput
import app.content.ContextInput
import app.content.ConversationContextInput
import app.content.ConversationIdInput
import app.content.CreateConversationRequestInput
import app.content.EventInput
import app.content.HistoryAttributeInput
import app.content.KeepAliveType
import app.content.MessageInput
import app.content.TimeZoneInput
import app.content.TripContextInput

/**
 * `chatOptions` supplies the starting conversation context, auto-start flag and
 * conversation-creation attributes, and `cds` receives every local state change such as pending
 * messages, attachments and screen states.
 */
open class ChatViewModel(
    val cds: ChatController,
    val chatOptions: ChatOptions,
    private val networkStateMonitor: NetworkStateMonitor
) : ViewModel(), ChatViewModelContract, ChatActionHandler {

    /**
     * Built in initializeViewModel, so any API call made before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vacExperienceApiProxy: VacExperienceApiProxy
    override lateinit var trackingProvider: TrackingProvider

    /**
     * These lateinit fields are assigned only in initializeViewModel, so every method that reads
     * them depends on that call having happened.
     */
    private lateinit var contextInput: ContextInput
    private lateinit var pointOfSale: String
    private lateinit var fileManager: FileManager
    private lateinit var uriToFileConvertor: UriToFileConvertor
    private lateinit var experimentProvider: ExperimentProvider
    private lateinit var chatEventUtils: ChatEventUtils

    private var isSubscribed: Boolean = false
    private var refetchCount: Int = 0
    private var lastEventTime: Long = 0
    /**
     * Read once from the experiment provider during initialization.
     */
    private var ablyReauthenticationEnabled: Boolean = false
    /**
     * Keeps initializeViewModel to a single run, so later calls change nothing even if they pass
     * different dependencies.
     */
    var isInitialized: Boolean = false
        private set
    private var notificationConfig: ChatConfiguration.NotificationConfig? = null
    /**
     * Non-null exactly while a heartbeat loop is running. startHeartbeat won't start a second
     * loop, and stopHeartbeat cancels the loop and clears this field.
     */
    private var heartbeatJob: Job? = null
    /**
     * Makes loadHistory pick paged history over full history. It is set from an experiment during
     * initialization.
     */
    private var historyPaginationEnabled: Boolean = false
    private var isHistoryRequested: Boolean = false
    /**
     * refreshConversation reloads only while this is false.
     */
    private var isConversationLoading: Boolean = false
    /**
     * loadConversationIfNeeded loads only while this is false.
     */
    private var isConversationLoaded: Boolean = false

    override val chatUiState: ChatUiState = ChatUiState()
    override val footerStates: ChatFooterStates = ChatFooterStates()
    private val layoutStates: ChatLayoutStates = ChatLayoutStates()
    override val messageStore: ChatMessageStore = ChatMessageStore()
    override val attachmentStore: ChatAttachmentStore = ChatAttachmentStore()
    /**
     * Starts as the context from chatOptions. History paging sends a modified copy of it and
     * leaves this field unchanged.
     */
    override var conversationContext: ConversationContextInput = chatOptions.conversationContext
    /**
     * Empty until initializeViewModel assigns a random UUID, which is also passed to
     * ChatTelemetry.
     */
    open var sessionId: String = ""
    override var conversationTitle: String? = ""
    override var attributes: Optional<String> = Optional.absent()
    /**
     * Turns true at most once, in recordDailyVisit, and this class never resets it, so a visit is
     * recorded at most once per view model.
     */
    private val _dailyVisitRecorded = MutableStateFlow(false)
    private val dailyVisitRecorded: StateFlow<Boolean> = _dailyVisitRecorded.asStateFlow()
    private val actionDelegate: ChatActionDelegate = ChatActionDelegate()
    private val fileUploadManager: FileUploadManager = FileUploadManager()
    var authenticationConfig: Optional<AuthenticationConfigInput> = Optional.Absent
    /**
     * Property initializers run top to bottom, so conversationContext above is already set when
     * its conversation id seeds this state.
     */
    override val conversationState: ConversationState =
        ConversationState(conversationContext.conversationId.getOrNull())
    private val dateTimeUtils: DateTimeUtils = DateTimeUtils()
    /**
     * Each private mutable flow is exposed only through a read-only StateFlow.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _isReconnecting = MutableStateFlow(false)
    val isReconnecting: StateFlow<Boolean> = _isReconnecting
    private val _isConversationClosed = MutableStateFlow(false)
    val isConversationClosed: StateFlow<Boolean> = _isConversationClosed
    private var isFirstLoad: Boolean = true
    private val _isOffline = MutableStateFlow(false)
    val isOffline: StateFlow<Boolean> = _isOffline.asStateFlow()

    /**
     * Starts five collectors with empty bodies. They stay subscribed until viewModelScope is
     * cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            cds.conversationUpdates().collect { }
        }
        viewModelScope.launch {
            cds.connectionEvents().collect { }
        }
        viewModelScope.launch {
            cds.sessionEvents().collect { }
        }
        viewModelScope.launch {
            cds.messageUpdates().collect { }
        }
        viewModelScope.launch {
            chatUiState.events.collect { }
        }
    }

    /**
     * A null conversation id drops the status update without notice.
     */
    private fun updateMessageStatus(conversationId: String?, messageId: String, status: String?) {
        if (conversationId != null) {
            cds.updateMessageStatus(conversationId, messageId, status)
        }
    }

    /**
     * The router is optional, but the event handler is always set, so view events raised by the
     * delegate come back to onViewEvent.
     */
    override fun registerRouter(router: ChatRouter?, context: Context) {
        if (router != null) {
            actionDelegate.setRouter(router)
        }
        actionDelegate.setEventHandler(::onViewEvent)
    }

    /**
     * A null external conversation id is sent as absent, not as null. The request runs in its own
     * coroutine, so this returns at once.
     */
    fun refetchConversation() {
        refetchCount++
        val input = ConversationDetailsInput(
            Optional.presentIfNotNull(conversationState.externalConversationId),
            contextInput
        )
        viewModelScope.launch {
            vacExperienceApiProxy.conversationDetails(input).collect { }
        }
    }

    /**
     * The two launches run concurrently, so neither the session start nor the configuration load
     * waits for the other.
     */
    fun startChat() {
        viewModelScope.launch {
            startSession(chatOptions.autoStart)
        }
        viewModelScope.launch {
            loadConfiguration()
        }
    }

    /**
     * Does nothing until conversationState has authentication. The returned Job lets callers wait
     * for or cancel the request.
     */
    fun refreshAuthentication(): Job = viewModelScope.launch {
        val authentication = conversationState.authentication.getOrNull() ?: return@launch
        val input = TokenRequestInput(authentication, contextInput, conversationContext)
        vacExperienceApiProxy.requestToken(input).collect { }
    }

    /**
     * Like the paged load it needs authentication, but it asks for the whole history and sends the
     * device time zone.
     */
    fun loadFullConversationHistory(): Job = viewModelScope.launch {
        val authentication = conversationState.authentication.getOrNull() ?: return@launch
        val input = ConversationHistoryInput(authentication, contextInput, conversationContext, timeZoneInput())
        vacExperienceApiProxy.conversationHistory(input).collect { }
    }

    /**
     * Shows the loading state before the request. onSuccess runs once for each item the details
     * flow emits, not once overall.
     */
    fun reloadConversation(onSuccess: () -> Unit): Job = viewModelScope.launch {
        cds.updateScreenState(LoadingState(true, ""))
        val input = ConversationDetailsInput(
            Optional.presentIfNotNull(conversationState.externalConversationId),
            contextInput
        )
        vacExperienceApiProxy.conversationDetails(input).collect { onSuccess() }
    }

    /**
     * Skips the reload while a conversation load is marked as running.
     */
    override fun refreshConversation(onSuccess: () -> Unit) {
        if (!isConversationLoading) {
            reloadConversation(onSuccess)
        }
    }

    /**
     * Always present, because it wraps the device's current zone id, such as "America/New_York".
     */
    fun timeZoneInput(): Optional<TimeZoneInput> {
        val id = ZoneId.systemDefault().id
        return Optional.presentIfNotNull(TimeZoneInput(id))
    }

    override fun submitMessage(messageInput: MessageInput) {
        // The exact text "_DEBUG_" only turns on debug mode, and nothing is sent.
        if (messageInput.text.getOrNull() == "_DEBUG_") {
            chatUiState.setDebugMode(true)
            return
        }

        // A message to a closed active conversation opens a new conversation instead. A
        // fake-intent payload creates it without the message. Any other message is handed to
        // createConversation, which sends it once the conversation is created.
        if (cds.conversationStatuses()[cds.activeConversationId()] == ConversationStatus.CLOSED) {
            // Resets the screen before a replacement conversation is created in either branch
            // below.
            cds.updateScreenState(ResetState())
            if (isFakeIntent(messageInput.payload)) {
                cds.setStartingConversation(true)
                createConversation()
                return
            }
            cds.setStartingConversation(true)
            createConversation(messageInput)
            return
        }
        sendMessage(messageInput)
    }

    /**
     * Converts an ISO zoned timestamp to the device zone and formats it with an abbreviated month,
     * two-digit day and four-digit year in the default locale. Null or unparseable input makes
     * parse throw, and the catch turns that into null.
     */
    fun formatDate(dateValue: String?): String? {
        return try {
            val id = ZoneId.systemDefault()
            ZonedDateTime.parse(dateValue).withZoneSameInstant(id).toLocalDate()
                .format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Paged history starts from no cursor attributes. Without paging, the full history is fetched.
     */
    fun loadHistory() {
        if (historyPaginationEnabled) {
            loadConversationHistoryPage(Optional.absent())
            return
        }
        loadFullConversationHistory()
    }

    /**
     * The request runs in its own coroutine, so this returns before the configuration arrives.
     */
    fun loadConfiguration() {
        viewModelScope.launch {
            val input = ConfigurationInput(contextInput)
            vacExperienceApiProxy.configuration(input).collect { }
        }
    }

    fun loadConversationIfNeeded() {
        if (!isConversationLoaded) {
            loadConversation()
        }
    }

    /**
     * Same request as refetchConversation, but without the counter, and the Job is returned.
     */
    fun loadConversation(): Job = viewModelScope.launch {
        val input = ConversationDetailsInput(
            Optional.presentIfNotNull(conversationState.externalConversationId),
            contextInput
        )
        vacExperienceApiProxy.conversationDetails(input).collect { }
    }

    /**
     * isHistoryRequested is set here and cleared only when no authentication is available yet. Once
     * a page has been requested, later calls return at once.
     */
    override fun loadConversationHistoryPage(conversationHistoryAttributes: Optional<List<HistoryAttributeInput>>) {
        if (isHistoryRequested) return
        isHistoryRequested = true

        viewModelScope.launch {
            val authentication = conversationState.authentication.getOrNull() ?: run {
                isHistoryRequested = false
                return@launch
            }
            // The history attributes go only into a copy of conversationContext, so the stored
            // context keeps its own attributes.
            val input = PaginatedHistoryInput(
                authentication,
                contextInput,
                conversationContext.copy(conversationHistoryAttributes = conversationHistoryAttributes),
                timeZoneInput()
            )
            // Marks history as incomplete before the page request starts.
            chatUiState.setHistoryComplete(false)
            vacExperienceApiProxy.paginatedConversationHistory(input).collect { }
        }
    }

    /**
     * An empty client message id is replaced with a random UUID, and the pending entry and the
     * posted message share that id.
     */
    fun sendMessage(messageInput: MessageInput) {
        var clientMessageId: String = messageInput.clientMessageId
        if (clientMessageId.length == 0) {
            clientMessageId = UUID.randomUUID().toString()
        }
        val message = messageInput.copy(clientMessageId = clientMessageId)
        val text = messageInput.text.getOrNull()
        var outgoingMessage: OutgoingMessage? = null
        // Only text messages get a local pending entry, and only when a conversation id is known,
        // but the message is posted in every case.
        if (text != null) {
            outgoingMessage = OutgoingMessage(
                text,
                message.clientMessageId,
                null,
                MessageDefaults.senderType(),
                MessageDefaults.sendingStatus()
            )
        }

        val conversationId = conversationState.conversationId
        if (conversationId != null && outgoingMessage != null) {
            cds.addPendingMessage(conversationId, outgoingMessage)
        }
        postMessage(message, message.clientMessageId)
    }

    fun configureFileUploads() {
        // Falls back to a default partner when the configuration has none
        val partnerId = chatUiState.configuration?.partner?.id ?: "YOUR_PARTNER_ID"
        val partnerPath = "/partners/%s/conversations/".format(partnerId)
        val sessionToken = conversationState.sessionToken ?: ""
        val conversationId = conversationState.conversationId
        val uploadUrl = pointOfSale + "/vacservice/api/v2" + partnerPath + (conversationId ?: "") + "/"
        // Called before each upload operation, so the manager gets the current session token and
        // conversation id each time.
        fileUploadManager.configure(
            sessionToken,
            pointOfSale,
            uploadUrl,
            fileManager,
            uriToFileConvertor,
            viewModelScope
        )
    }

    /**
     * Assigns the collaborators before startChat, because the coroutines it launches read
     * contextInput and the API proxy.
     */
    fun initializeViewModel(
        commonVMComponent: CommonVMComponent,
        telemetry: TelemetryProvider,
        contextInput: ContextInput,
        tracking: TrackingProvider,
        pointOfSale: String,
        fileManager: FileManager,
        uriToFileConvertor: UriToFileConvertor,
        experimentProvider: ExperimentProvider,
        authenticationConfig: Optional<AuthenticationConfigInput> = Optional.Absent
    ) {
        if (!isInitialized) {
            isInitialized = true
            trackingProvider = tracking
            sessionId = UUID.randomUUID().toString()
            vacExperienceApiProxy = VacExperienceApiProxy.builder().commonVMComponent(commonVMComponent).build()
            this.contextInput = contextInput
            this.pointOfSale = pointOfSale
            this.fileManager = fileManager
            this.uriToFileConvertor = uriToFileConvertor
            this.experimentProvider = experimentProvider
            this.authenticationConfig = authenticationConfig
            // The header is shown only when the chat does not start automatically.
            chatUiState.setHeaderVisible(!chatOptions.autoStart)
            historyPaginationEnabled =
                experimentProvider.resolveExperimentAndLog(ExperimentKey.VacHistoryPagination.id).isVariant1()
            ablyReauthenticationEnabled =
                experimentProvider.resolveExperimentAndLog(ExperimentKey.VacAblyReauthentication.id).isVariant1()
            ChatTelemetry.initialize(sessionId, telemetry, chatOptions.conversationContext.clientInfo.getOrNull())
            startChat()
        }
    }

    /**
     * Runs navigation, then the action itself, then tracking, all through the delegate and in that
     * order.
     */
    override fun handleAction(actionSourceData: ActionSourceData) {
        actionDelegate.handleNavigation(actionSourceData.action, actionSourceData.source, chatUiState)
        actionDelegate.handleAction(actionSourceData, chatUiState)
        actionDelegate.trackAction(actionSourceData, chatUiState, trackingProvider)
    }

    /**
     * Returns true only when the payload parses as a JSON object whose "intent" value reads as the
     * string "FAKE_INTENT". An absent payload gives false, and Gson parsing errors reach the
     * caller.
     */
    fun isFakeIntent(payload: Optional<String>): Boolean {
        val input = payload.getOrNull()
        if (input != null) {
            val intent = Gson().fromJson(input, JsonObject::class.java).get("intent")
            if (intent?.asString == "FAKE_INTENT") {
                return true
            }
        }
        return false
    }

    override fun observeConversationEvents() {
        viewModelScope.launch {
            // Does nothing when there is no conversation id yet.
            val conversationId = conversationState.conversationId ?: return@launch
            cds.conversationEvents(conversationId).collect { }
        }
    }

    /**
     * A missing "forceNewConversation" attribute counts as true. Otherwise any casing of "true"
     * gives true, for example "TRUE" gives true and "no" gives false.
     */
    fun shouldForceNewConversation(list: List<ChatAttributeInput>): Boolean {
        val attribute = list.firstOrNull { it.key == "forceNewConversation" }
        return if (attribute != null) attribute.value.equals("true", ignoreCase = true) else true
    }

    /**
     * Reconfigures the upload manager first, so the state is read with the current token and URL.
     */
    override fun fileUploadState(id: String): FileUploadState {
        configureFileUploads()
        return fileUploadManager.fileState(id)
    }

    /**
     * Uses the last message that has text or cards. Text createdAt is used first, then the first
     * card's primary metadata, then its secondary metadata.
     */
    fun isLastMessageFromToday(): Boolean {
        val zoneId = ZoneId.systemDefault()
        val lastMessage =
            chatUiState.messages.lastOrNull { it.text != null || it.cards != null } ?: return false
        var dateValue: String? = null
        val text = lastMessage.text
        val cards = lastMessage.cards
        if (text != null) {
            dateValue = text.createdAt
        } else if (cards != null) {
            val card = cards.items?.firstOrNull()
            dateValue = card?.primary?.metadata?.createdAt
                ?: card?.secondary?.metadata?.createdAt
        }
        if (dateValue == null) return false

        // Instant.parse needs an ISO instant. A missing date or one that fails to parse gives
        // false instead of an error.
        return try {
            Instant.parse(dateValue).atZone(zoneId).toLocalDate() == LocalDate.now(zoneId)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only SendEvent is handled here. Other events are ignored unless a subclass overrides this.
     */
    open fun onViewEvent(event: ChatViewEvent) {
        if (event is ChatViewEvent.SendEvent) {
            chatEventUtils.sendEvent(event.payload)
        }
    }

    override fun uploadStatusObserver(id: String): UploadStatusObserver = fileUploadManager.statusObserver(id)

    /**
     * Closing also stops the heartbeat, and that sends a NONE keep-alive if a heartbeat was
     * running.
     */
    open fun closeConversation() {
        cds.closeConversation()
        stopHeartbeat()
    }

    fun startNewConversation() {
        // Marks a conversation as starting and then loads history, either paged or full, depending
        // on the experiment.
        cds.setStartingConversation(true)
        loadHistory()
    }

    fun sendEvent(event: EventInput): Job = viewModelScope.launch {
        // The authentication Optional is passed through unchanged, even when it is absent.
        val input = SendEventInput(contextInput, conversationContext, event, conversationState.authentication)
        vacExperienceApiProxy.sendEvent(input)
    }

    /**
     * Only TOGGLE_SOUND is handled. A null action or any other type does nothing.
     */
    override fun handleChatAction(appContext: Context, conversationType: String, action: ChatAction?) {
        if (action?.type == ChatActionType.TOGGLE_SOUND) {
            cds.toggleSound(appContext, conversationType)
        }
    }

    fun postMessage(message: MessageInput, umid: String): Job = viewModelScope.launch {
        // Hides the typing indicator before the request goes out.
        chatUiState.setTypingIndicator(false)
        val input = SendMessageInput(contextInput, message, conversationContext, conversationState.authentication)
        vacExperienceApiProxy.sendMessage(input).collect { }
    }

    /**
     * The callbacks read conversationState.conversationId when they run, not when the upload
     * starts, so they use whatever id is current at that point.
     */
    override fun uploadFiles(fileList: List<Uri>, id: String?, tracker: TrackingProvider) {
        configureFileUploads()
        fileUploadManager.uploadFiles(
            fileList,
            { upload ->
                val conversationId = conversationState.conversationId
                if (conversationId != null) {
                    cds.addAttachment(conversationId, upload)
                }
            },
            { umid, status -> updateMessageStatus(conversationState.conversationId, umid, status) },
            { message, umid -> postMessage(message, umid) },
            id,
            tracker
        )
    }

    override fun dismissError() {
        cds.dismissError()
    }

    override fun onCleared() {
        // The controller is cleared before the base class finishes clearing.
        cds.clear()
        super.onCleared()
    }

    fun subscribeToConversation(refresh: Boolean?) {
        viewModelScope.launch {
            val conversationId = conversationState.conversationId
            if (conversationId != null) {
                // `refresh == false` is true only for an explicit false, so null and true are
                // treated the same. Without cached messages, it shows loading and fetches history.
                // Otherwise it restores the cached messages.
                if (cds.messages(conversationId, refresh == false).value.isEmpty()) {
                    cds.updateScreenState(LoadingState(true, ""))
                    loadHistory()
                } else {
                    cds.restoreMessages()
                    chatEventUtils.onHistoryRestored()
                }
                launch { }
                launch { }
            }
        }

        viewModelScope.launch {
            // The receipt and participant collectors are started separately, and each quits at
            // once if no conversation id exists.
            val conversationId = conversationState.conversationId ?: return@launch
            cds.messageReceipts(conversationId).collect { }
        }

        viewModelScope.launch {
            val conversationId = conversationState.conversationId ?: return@launch
            cds.participantEvents(conversationId).collect { }
        }
    }

    override fun uploadAttachment(id: String, attachmentData: AttachmentData, tracker: TrackingProvider) {
        // Configures the upload manager with the current token and URL, as the other upload paths
        // do.
        configureFileUploads()
        fileUploadManager.uploadAttachment(id, attachmentData, tracker)
    }

    override fun configureNotifications(
        notificationConfig: ChatConfiguration.NotificationConfig?,
        appContext: Context,
        conversationType: String
    ) {
        cds.setNotificationConfig(notificationConfig)
        // If the controller has no notifier, nothing plays.
        cds.notifier()?.play(appContext, conversationType)
    }

    fun startHeartbeat() {
        // Starts only when no loop is running and this view model's conversation is the active
        // one. The configured keep-alive must also be of type HEARTBEAT and have an interval.
        if (heartbeatJob == null && cds.activeConversationId() == conversationState.conversationId) {
            val heartbeat = chatUiState.configuration?.settings?.heartbeat
            if (heartbeat != null && heartbeat.type == KeepAliveType.HEARTBEAT) {
                val interval = heartbeat.interval
                if (interval != null) {
                    // The interval is used as milliseconds. With 30000, a heartbeat is sent at
                    // once and then every 30 seconds.
                    val delayMillis = interval.toLong()
                    heartbeatJob = viewModelScope.launch {
                        while (isActive) {
                            // While disconnected, the loop skips sending but keeps waiting, so
                            // heartbeats resume after a reconnect.
                            if (cds.isConnected()) {
                                chatEventUtils.sendHeartbeat(heartbeat)
                            }
                            delay(delayMillis)
                        }
                    }
                }
            }
        }
    }

    fun observeMessageEvents() {
        viewModelScope.launch {
            // Collects only when the message event flow has no subscribers, so repeated calls
            // don't add collectors once one is attached.
            val subscriberCount = cds.messageEvents().subscriptionCount.value
            if (subscriberCount != 0) return@launch
            cds.messageEvents().collect { }
        }
    }

    // Records the first visit of the day once per view model
    fun recordDailyVisit() {
        // The flag is set before the controller call, so a repeated call can't mark the
        // conversation twice.
        if (!_dailyVisitRecorded.value && isDailyVisitPending()) {
            _dailyVisitRecorded.value = true
            // The timestamp has microsecond precision and a zone offset, and the same value is
            // passed for both seen times.
            val timestamp = dateTimeUtils.now("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")
            val conversationId = conversationState.conversationId
            if (conversationId != null) {
                cds.markConversationSeen(conversationId, timestamp, timestamp)
            }
        }
    }

    /**
     * A receipt dated today in the device zone means no visit is pending. Receipts that fail to
     * parse are skipped. Otherwise it depends on whether the last message is from today.
     */
    fun isDailyVisitPending(): Boolean {
        for (message in chatUiState.messages.toList()) {
            val receipt = message.receipt
            if (receipt != null) {
                val timestamp = receipt.timestamp
                try {
                    val zoneId = ZoneId.systemDefault()
                    if (Instant.parse(timestamp).atZone(zoneId).toLocalDate() == LocalDate.now(zoneId)) {
                        return false
                    }
                } catch (e: Exception) {
                    continue
                }
            }
        }
        return isLastMessageFromToday()
    }

    /**
     * Only a running loop is stopped. After cancelling it, a NONE keep-alive is sent with the last
     * configured interval.
     */
    fun stopHeartbeat() {
        val job = heartbeatJob
        if (job != null) {
            job.cancel()
            heartbeatJob = null
            viewModelScope.launch {
                val interval = chatUiState.configuration?.settings?.heartbeat?.interval
                val heartbeat = ChatConfiguration.Heartbeat(interval, KeepAliveType.NONE)
                chatEventUtils.sendHeartbeat(heartbeat)
            }
        }
    }

    /**
     * The request takes the conversation id and trip from state, and attributes, entry point and
     * trip type from chatOptions.
     */
    fun createConversation(messageInput: MessageInput? = null): Job = viewModelScope.launch {
        val forceNewConversation = Optional.present(shouldForceNewConversation(chatOptions.attributes))
        val initiation = chatOptions.initiation
        val channel = Optional.presentIfNotNull(conversationContext.channel.getOrNull())
        val trip = conversationState.trip
        val tripId = Optional.presentIfNotNull(trip?.id)
        val tripType = Optional.presentIfNotNull(chatOptions.tripType)
        val tripContext = Optional.presentIfNotNull(TripContextInput(tripType, channel, tripId))
        val conversationId = conversationContext.conversationId.getOrNull()
        val conversationIdInput = Optional.presentIfNotNull(conversationId?.let { ConversationIdInput(it) })
        val clientInfo = conversationContext.clientInfo
        val attributes = Optional.presentIfNotNull(chatOptions.attributes)
        val entryPoint = Optional.presentIfNotNull(chatOptions.entryPoint)
        val request = CreateConversationRequestInput(
            conversationId = conversationIdInput,
            attributes = attributes,
            clientInfo = clientInfo,
            forceNewConversation = forceNewConversation,
            entryPoint = entryPoint,
            initiation = initiation,
            tripContext = tripContext
        )
        val input = CreateConversationInput(contextInput, request, conversationState.authentication)
        // collect returns only when the create flow completes, so the pending message is sent
        // after creation and never sent if the flow doesn't complete.
        vacExperienceApiProxy.createConversation(input).collect { }
        messageInput?.let { sendMessage(it) }
    }

    /**
     * The session context carries only the conversation type and client info. `enabled` comes from
     * chatOptions.autoStart via startChat.
     */
    fun startSession(enabled: Boolean) {
        viewModelScope.launch {
            val authentication = authenticationConfig
            val context = contextInput
            val sessionContext = Optional.presentIfNotNull(
                ConversationContextInput(
                    conversationType = conversationContext.conversationType,
                    clientInfo = conversationContext.clientInfo
                )
            )
            val input = StartSessionInput(context, authentication, sessionContext, enabled)
            vacExperienceApiProxy.startSession(input).collect { }
        }
    }
}
