/*
 * Lays out the chat as a lazy column of the remembered messages, followed by the optional progress
 * and quick-reply items. A scroll-down button sits over the bottom when the chat view has one. The
 * column, the auto-scroll effect and ScrollButton all share one list state.
 */
package app.tallevel.components

import agent.rememberCCUIMessages
import agent.rememberCCUIProgressMessage
import agent.rememberCCUIQuickReplies
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.chat.ccui.CcuiControllerChatView
import messages.ChatMessage
import messages.ContentMessage
import messages.MessageModel
import messages.UserMessageModel

/**
 * The conversation's messages, oldest first, then the agent's progress line and quick replies; the
 * list follows the newest message, and the chat view's scroll-down button ([ScrollButton]) brings it
 * back there.
 */
@Composable
fun MessageList(messageList: CcuiControllerChatView, modifier: Modifier = Modifier) {
    val messages = rememberCCUIMessages()
    val progressMessage = rememberCCUIProgressMessage()
    val quickReplies = rememberCCUIQuickReplies()
    val listState = rememberLazyListState()
    // Set while the user drags the list, and while the scroll-down button moves it.
    val userScrollState = remember { mutableStateOf(false) }
    // Both flags are created here only to be passed to ScrollButton; this composable never reads
    // or sets them.
    val programmaticScrollState = remember { mutableStateOf(false) }

    // Keyed on the message count, this effect reruns only when a message is added or removed, not
    // when one changes in place. It jumps without animation to the last message, for example to
    // index 2 when there are three; the progress and quick-reply items are never the target.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) listState.scrollToItem(messages.size - 1)
    }

    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keying by id keeps each message's item state as the list grows. LazyColumn requires
            // these keys to be unique.
            items(messages, key = { it.id }) { message -> MessageItem(message) }
            progressMessage?.let { item { it.content() } }
            quickReplies?.let { item { it.content() } }
        }
        // itemCount counts the same items that the column holds. For example, four messages plus a
        // progress line and no quick replies make 5.
        messageList.scrollDownButton?.let { scrollDownButton ->
            ScrollButton(
                listState = listState,
                itemCount = messages.size + listOfNotNull(progressMessage, quickReplies).size,
                modifier = Modifier.align(Alignment.BottomCenter),
                userScrollState = userScrollState,
                programmaticScrollState = programmaticScrollState,
                scrollDownButton = scrollDownButton,
            )
        }
    }
}

@Composable
private fun MessageItem(message: MessageModel) {
    // A ChatMessage draws itself. User messages sit right-aligned in a bubble, content messages
    // are italic text, and any other model draws nothing.
    when (message) {
        is ChatMessage -> message.content()
        is UserMessageModel -> Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            Surface(color = MaterialTheme.colorScheme.primaryContainer, shape = MaterialTheme.shapes.medium) {
                Text(message.content, modifier = Modifier.padding(12.dp))
            }
        }
        is ContentMessage -> Text(message.content, fontStyle = FontStyle.Italic)
        else -> Unit
    }
}
