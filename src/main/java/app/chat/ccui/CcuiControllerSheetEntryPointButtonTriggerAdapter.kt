/*
 * Converts the button trigger between JSON and CcuiControllerSheetEntryPointButtonTrigger by going
 * through untyped maps rather than per-type adapters. fromJson reads prompt and entry whole as
 * maps and picks each field out by key and cast. toJson builds maps of the same shape and writes
 * them with AnyAdapter.
 */
package app.chat.ccui

import app.chat.ccui.CcuiControllerSheetEntryPointButtonTrigger.Entry
import app.chat.ccui.CcuiControllerSheetEntryPointButtonTrigger.Message
import app.chat.ccui.CcuiControllerSheetEntryPointButtonTrigger.Text
import app.chat.ccui.CcuiControllerSheetEntryPointButtonTrigger.Prompt
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

/**
 * Reads the trigger fragment's fields from the object it is spread into: the prompt (with its entry
 * scope) is required, the entry and its messages may be absent.
 */
object CcuiControllerSheetEntryPointButtonTriggerAdapter : Adapter<CcuiControllerSheetEntryPointButtonTrigger> {
    val RESPONSE_NAMES: List<String> = listOf("prompt", "entry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CcuiControllerSheetEntryPointButtonTrigger {
        var prompt: Map<*, *>? = null
        var entry: Map<*, *>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null for prompt counts the same as no prompt: both leave it null and make
                // the missingField check below throw.
                0 -> prompt = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>?
                1 -> entry = NullableAnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>?
                else -> break
            }
        }
        // Both prompt and its entryScope must be present, so {"prompt": {}} throws for entryScope.
        // Every scope field is optional, and each cast expects the model's JSON type: a string, a
        // boolean or a nested map.
        val scope = (prompt ?: missingField(reader, "prompt"))["entryScope"] as Map<*, *>? ?: missingField(reader, "entryScope")
        return CcuiControllerSheetEntryPointButtonTrigger(
            Prompt(
                EntryScope(
                    title = scope["title"] as String?,
                    label = (scope["label"] as Map<*, *>?)?.let { EntryScope.Label(EntryScope.Fragment(it["text"] as String?)) },
                    isTimerHidden = scope["isTimerHidden"] as Boolean?,
                    accessibilityId = scope["accessibilityId"] as String?,
                    icon = (scope["icon"] as Map<*, *>?)?.let { i ->
                        EntryScope.Icon((i["iconModel"] as Map<*, *>?)?.let { EntryScope.IconModel(it["token"] as String?) })
                    },
                    accessibility = scope["accessibility"] as String?,
                    enabled = scope["enabled"] as Boolean?,
                    testTag = scope["testTag"] as String?,
                )
            ),
            entry?.let { e ->
                Entry((e["message"] as Map<*, *>?)?.let { m -> Message(m.text("systemMessage"), m.text("userMessage")) })
            },
        )
    }

    /**
     * Reads a message part such as {"systemMessage": {"text": "Hi"}} as Text("Hi"). An absent or
     * null part gives null, and a part without text gives Text(null).
     */
    private fun Map<*, *>.text(name: String): Text? = (this[name] as Map<*, *>?)?.let { Text(it["text"] as String?) }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CcuiControllerSheetEntryPointButtonTrigger) {
        val scope = value.prompt.entryScope
        writer.name("prompt")
        // The map mirrors the one fromJson reads, with nulls kept as entries. A label whose
        // fragment is null is written as {"text": null}, so reading it back gives
        // Label(Fragment(null)), not Label(null).
        AnyAdapter.toJson(writer, customScalarAdapters, mapOf("entryScope" to mapOf(
            "title" to scope.title,
            "label" to scope.label?.let { mapOf("text" to it.fragment?.text) },
            "isTimerHidden" to scope.isTimerHidden,
            "accessibilityId" to scope.accessibilityId,
            "icon" to scope.icon?.let { mapOf("iconModel" to it.iconModel?.let { m -> mapOf("token" to m.token) }) },
            "accessibility" to scope.accessibility,
            "enabled" to scope.enabled,
            "testTag" to scope.testTag,
        )))
        writer.name("entry")
        val entry = value.entry
        // AnyAdapter takes a non-null value, so an absent entry is written as an explicit JSON
        // null, which fromJson reads back as no entry.
        if (entry == null) {
            writer.nullValue()
        } else {
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("message" to entry.message?.let { m ->
                mapOf("systemMessage" to m.systemMessage?.let { mapOf("text" to it.text) }, "userMessage" to m.userMessage?.let { mapOf("text" to it.text) })
            }))
        }
    }
}
