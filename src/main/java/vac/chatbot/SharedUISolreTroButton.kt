/*
 * Shows a chat trigger button for the main placement. A tap first records a click telemetry event,
 * then opens chat with the given page name and params.
 */
package vac.chatbot

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.content.ChatParam
import app.content.ChatTriggerPlacement
import app.content.ChatTriggerSlot
import app.providers.getContextInput
import launcher.VacChatLauncher
import optionals.AttachRecInputMapper
import telemetry.ChatEvents
import telemetry.ChatTelemetry
import renvonix.chatbot.launch.VacChatTriggerContainer

@Composable
fun SharedUISolreTroButton(
    modifier: Modifier = Modifier,
    pageName: String,
    @SuppressLint("Vaporizer.EmptyList") params: List<ChatParam> = emptyList()
) {

    // Read during composition, because the tap lambda runs outside composition and can't read
    // LocalContext itself.
    val context = LocalContext.current

    // The MAIN placement is mapped into the slot's type, then the whole slot is mapped again for
    // the container.
    val triggerSlot = ChatTriggerSlot(
        placement = AttachRecInputMapper.map(ChatTriggerPlacement.MAIN)
    )

    VacChatTriggerContainer(
        modifier = modifier.testTag("VacChatTrigger"),
        context = getContextInput(),
        slot = AttachRecInputMapper.map(triggerSlot)
    ) {
        // Recorded when the trigger is tapped, not when the button is composed.
        ChatTelemetry.track(
            event = ChatEvents.Button.CLICK,
            isEgdsGallery = true
        )
        launchChat(context, pageName, params)
    }

}

/**
 * Builds a new launcher on each tap and sets page name and params before launch.
 */
private fun launchChat(context: Context, pageName: String, params: List<ChatParam>) {
    VacChatLauncher(context)
        .setPageName(pageName)
        .setParams(params)
        .launch()
}
