package markdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import agent.rememberCCUISendMessage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import renderer.ComponentRenderer

/**
 * A default renderer of the conversation: the agent's quick replies (CCUI_QUICK_REPLIES), one chip
 * per reply of the payload's list; a tap sends that reply as the user's message.
 */
object ComponentRenderersHolder : ComponentRenderer {
    override val componentType: String = "CCUI_QUICK_REPLIES"

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Content(payload: JsonObject) {
        val replies = (payload["replies"] as? JsonArray)?.mapNotNull { it.jsonPrimitive.contentOrNull } ?: return
        val send = rememberCCUISendMessage()
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            replies.forEach { reply -> AssistChip(onClick = { send(reply) }, label = { Text(reply) }) }
        }
    }
}
