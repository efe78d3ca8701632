/*
 * Draws the agent's working state as one row: a 16 dp spinner and, when the payload has it, the
 * message text in the secondary style. Unlike the text renderers, it never returns early, so the
 * spinner shows even for a payload without text.
 */
package markdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvarix.egds.components.core.composables.Text
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import renderer.ComponentRenderer
import typography.TextVariant

/**
 * A default renderer of the conversation: the agent's progress message while it works
 * (CCUI_PROGRESS_MESSAGE), a small spinner beside the payload's text.
 */
object ToolRenderers : ComponentRenderer {
    override val componentType: String = "CCUI_PROGRESS_MESSAGE"

    @Composable
    override fun Content(payload: JsonObject) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            // A missing text key or a JSON null makes contentOrNull give null, so only the spinner
            // is drawn.
            payload["text"]?.jsonPrimitive?.contentOrNull?.let { Text(it, TextVariant.Secondary()) }
        }
    }
}
