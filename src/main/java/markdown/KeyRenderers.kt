package markdown

import androidx.compose.runtime.Composable
import com.renvarix.egds.components.core.composables.Text
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import renderer.ComponentRenderer
import typography.TextVariant

/**
 * A default renderer of the conversation: a plain text component (CCUI_TEXT), the payload's text in
 * the secondary colour; nothing without one.
 */
object KeyRenderers : ComponentRenderer {
    override val componentType: String = "CCUI_TEXT"

    @Composable
    override fun Content(payload: JsonObject) {
        val text = payload["text"]?.jsonPrimitive?.contentOrNull ?: return
        Text(text, TextVariant.Secondary())
    }
}
