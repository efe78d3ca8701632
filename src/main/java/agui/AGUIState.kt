package agui

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.serializer

/**
 * The state a run sends to the agent: each use case's context under its id, and the UI context.
 */
data class AGUIState(val context: Map<String, Any>) {
    fun toJson(): JsonObject = JsonObject(context.mapValues { (_, value) -> value.toJsonElement() })

    private fun Any.toJsonElement(): JsonElement = when (this) {
        is JsonElement -> this
        is String -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is UiContext -> buildJsonObject {
            put("components", buildJsonArray { components.keys.forEach { add(JsonPrimitive(it)) } })
        }
        // A context with no serializer goes as its text.
        else -> runCatching { Json.encodeToJsonElement(serializer(this::class.java), this) }
            .getOrElse { JsonPrimitive(toString()) }
    }
}
