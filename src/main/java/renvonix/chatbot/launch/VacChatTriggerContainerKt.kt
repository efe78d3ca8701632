package renvonix.chatbot.launch

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.ChatTriggerSlot
import app.content.ContextInput2
import app.providers.currentContextInput
import optionals.AttachRecInputMapper

/**
 * Renders [VacChatTrigger] inside a [Box].
 *
 * @param modifier Modifier for the composable
 * @param onButtonClick Called when the trigger's button is clicked
 */
@Composable
public fun VacChatTriggerContainer(
    modifier: Modifier = Modifier,
    contextInput: ContextInput2 = currentContextInput(),
    slot: AttachRecInputMapper<ChatTriggerSlot> = AttachRecInputMapper.DefaultValueHolder,
    onButtonClick: () -> Unit = {},
) {
    Box(modifier = modifier) {
        // Only the context and slot are forwarded, so authConfig, caching and fetching keep their
        // defaults. The caller's modifier goes on the Box, and the test tag goes on the trigger.
        VacChatTrigger(
            contextInput = contextInput,
            slot = slot,
            modifier = Modifier.testTag("VacChatTrigger"),
            onButtonClick = onButtonClick
        )
    }
}
