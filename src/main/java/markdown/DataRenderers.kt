package markdown

import androidx.compose.runtime.Composable
import com.renvarix.egds.components.core.composables.Text
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import renderer.ComponentRenderer
import typography.TextVariant

/**
 * A default renderer of the conversation: the agent's text answers (CCUI_TEXT_WITH_MARKDOWN, the
 * type the session draws every text message with), the payload's text; nothing without one.
 */
object DataRenderers : ComponentRenderer {
    override val componentType: String = "CCUI_TEXT_WITH_MARKDOWN"

    @Composable
    override fun Content(payload: JsonObject) {
        val text = payload["text"]?.jsonPrimitive?.contentOrNull ?: return
        Text(text, TextVariant.Standard())
    }
}
