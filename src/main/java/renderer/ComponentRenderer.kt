package renderer

import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

/**
 * Draws the agent's components of [componentType] from their JSON props.
 */
interface ComponentRenderer {
    val componentType: String

    @Composable
    fun Content(payload: JsonObject)
}
