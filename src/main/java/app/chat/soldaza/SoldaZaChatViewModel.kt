/*
 * Runs the chat for the soldaZa property details page on top of the shared ChatViewModel. The
 * constructor passes its dependencies to the base class, turns chat state on and builds one
 * dismissal tracking payload up front. Callers then call initialize to hand over services, context
 * and config, and later calls change nothing once isInitialized() reports true. Dismissed chat
 * events send the prebuilt payload through trackingProvider.
 */
package app.chat.soldaza

import analytics.Event
import analytics.EventPayload
import analytics.EventProperty
import chat.viewmodel.ChatController
import chat.viewmodel2.ChatViewModel
import com.eg.calnovan.providers.TelemetryProvider
import common.ApiService
import providers.ExperimentProvider
import providers.trackEvent
import app.content.AuthenticationConfig
import app.content.ContextInput2
import optionals.AttachRecInputMapper
import filemanager.ActionHandler2
import chatcore.ChatConfig
import chatcore.ChatEvent
import chatcore.ChatOptions
import renvonix.analytics.VacTracking
import uriconverter.ComponentDefaults
import network.NetworkStateMonitor

class SoldaZaChatViewModel(
    cds: ChatController,
    chatOptions: ChatOptions,
    networkStateMonitor: NetworkStateMonitor,
) :
    ChatViewModel(
        cds,
        chatOptions,
        networkStateMonitor
    ) {
    private var chatContext2: ContextInput2? = null
    lateinit var chatConfig: ChatConfig
    /**
     * Built once in init and reused for every dismissal, so each tracked dismissal carries the
     * same page, rfrrID and text.
     */
    private val dismissedTrackingEvent: EventPayload

    init {
        chatState.setEnabled(true)
        dismissedTrackingEvent = EventPayload(
            Event(
                page = "soldaZa",
                rfrrID = "soldaZa.propertyDetails.chat.dismissed"
            ),
            EventProperty(
                cat = "propertyDetails",
                text = CHAT_DISMISSED_TRACKING_TXT
            )
        )
    }

    override fun handleChatEvent(event: ChatEvent) {

        // Only DismissedEvent is handled here, any other event passes through the when with no
        // effect, and the base implementation is not called.
        when (event) {
            is ChatEvent.DismissedEvent -> {
                trackingProvider.trackEvent(dismissedTrackingEvent)
            }
        }
    }

    fun initialize(
        commonVMComponent: ApiService,
        context: ContextInput2,
        authenticationConfigInput: AttachRecInputMapper<AuthenticationConfig>,
        telemetry: TelemetryProvider,
        trackingProvider: VacTracking,
        chatConfig: ChatConfig,
        pointOfSale: String,
        fileManager: ActionHandler2,
        uriToFileConvertor: ComponentDefaults,
        experimentProvider: ExperimentProvider

    ) {
        // Skips everything, chatConfig included, when isInitialized() already reports true, so the
        // arguments from the call that first set things up stay in force.
        if (!isInitialized()) {
            initializeComponents(
                commonVMComponent = commonVMComponent,
                telemetry = telemetry,
                context = context,
                trackingProvider = trackingProvider,
                pointOfSale = pointOfSale,
                fileManager = fileManager,
                uriToFileConvertor = uriToFileConvertor,
                experimentProvider = experimentProvider,
                authenticationConfigInput = authenticationConfigInput
            )
            chatContext2 = context
            // chatConfig is lateinit and is assigned only here, so reading it before initialize
            // has run this branch throws UninitializedPropertyAccessException.
            this.chatConfig = chatConfig
        }
    }

    companion object {
        const val CHAT_DISMISSED_TRACKING_TXT = "Property Expert Chat Dismissed"
    }
}
