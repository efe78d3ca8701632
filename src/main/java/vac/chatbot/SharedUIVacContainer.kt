/*
 * Hosts a full-screen chat view for a page, built from optional intent data. It settles on a
 * session id, reports it to the session tracker and logs one container view. It then builds chat
 * options and a chat controller and passes both to SolreTro. A dismissed event from the chat
 * finishes the hosting activity, so closing the chat closes the screen.
 */
package vac.chatbot

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.content.ChatTriggerPlacement
import app.content.ChatTriggerSlot
import app.content.ConversationAction
import app.content.KeyValue
import app.providers.LocalTelemetryProvider
import com.eg.zenlatro.vacapabilities.launch.models.TravelChatIntentData
import com.renvarix.egds.tokens.ColorTokens
import solretro.SolreTro
import chatmodels.ChatEvent
import chatmodels.ChatOptions
import chat.viewmodel.ChatController
import chat.viewmodel.ChatViewModelFactory
import dependencies.chatDependencies
import optionals.AttachRecInputMapper
import session.ChatSessionTracker
import telemetry.ChatEvents
import telemetry.ChatTelemetry
import java.util.UUID

@Composable
fun SharedUIVacContainer(pageName: String, data: TravelChatIntentData?, fromVa: Boolean = false) {
    // Remembered, so recomposition keeps the same id. Uses the session id from data when present,
    // as the options below do.
    val sessionId = remember(data?.sessionId) { data?.sessionId ?: UUID.randomUUID().toString() }

    val telemetryProvider = LocalTelemetryProvider.current
    // Keyed on sessionId, so tracking runs again only when the id changes, for example when data
    // brings a different session id.
    LaunchedEffect(sessionId) {
        ChatSessionTracker.trackSession(
            sessionId = sessionId,
            telemetryProvider,
            ChatTriggerPlacement.MAIN
        )
    }

    // Keyed on Unit, so the view event is logged once each time this enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        ChatTelemetry.track(
            event = ChatEvents.Container.VIEW,
            isEgdsGallery = true
        )
    }

    val activity = LocalActivity.current

    // These options are rebuilt on every recomposition. When data is null, sessionId stays null
    // here while tracking uses the random id, and contextData becomes an empty list. When fromVa
    // is false, genesysVariables holds a null entry in place of the fromVa pair.
    val options = ChatOptions(
        slot = ChatTriggerSlot(
            placement = AttachRecInputMapper.map(ChatTriggerPlacement.MAIN)
        ),
        conversationAction = ConversationAction.CREATE_CONVERSATION,
        forceLoadGenesysToken = true,
        genesysVariables = listOf(
            KeyValue(name = "forceNewConversation", value = "false"),
            if (fromVa) KeyValue(name = "fromVa", value = "true") else null
        ),
        pageName = pageName,
        sessionId = data?.sessionId,
        contextData = data?.contextData ?: emptyList()
    )

    // viewModel() returns the same controller for the current owner across recompositions, and the
    // factory is used only when the controller is first created.
    val viewModel: ChatController = viewModel(
        factory = ChatViewModelFactory(chatDependencies())
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("SharedUIVacContainer")
            .background(color = ColorTokens.backgroundColor),
        contentAlignment = Alignment.o()
    ) {
        SolreTro(
            options = options,
            viewModel = viewModel,
            eventHandler = {
                if (it == ChatEvent.DismissedEvent && activity != null) {
                    activity.finish()
                }
            }
        )
    }
}
