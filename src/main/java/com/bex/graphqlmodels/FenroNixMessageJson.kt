/*
 * Holds what the conversation query and the send mutation share. MESSAGE_FIELDS is the fragment
 * text that both documents append. obj and string are map readers that throw ApolloException
 * naming the missing field. readMessage and toMap convert one message between maps and the typed
 * class, in opposite directions. writeContext writes the context variable for both operations.
 */
package com.bex.graphqlmodels

import app.content.ContextInput2
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.exception.ApolloException

/**
 * What the conversation query and the send mutation share: a message's fields (read from and
 * written to the answer's maps) and the context variable.
 */
internal object FenroNixMessageJson {
    const val MESSAGE_FIELDS = "fragment MessageFields on ConversationMessage { id text outgoing attachments { id name url } }"

    /**
     * An absent key, a JSON null and a value that is not an object all give the same "Field 'name'
     * is missing" exception. string below handles non-string values the same way.
     */
    fun obj(map: Map<*, *>, name: String): Map<*, *> =
        map[name] as? Map<*, *> ?: throw ApolloException("Field '$name' is missing")

    fun string(map: Map<*, *>, name: String): String =
        map[name] as? String ?: throw ApolloException("Field '$name' is missing")

    /**
     * id and outgoing are required, and text may be null. Missing or null attachments become an
     * empty list. Each attachment needs an id and a name, while its url may be null.
     */
    fun readMessage(map: Map<*, *>): FenroNixConversationViewQuery.Message =
        FenroNixConversationViewQuery.Message(
            string(map, "id"),
            map["text"] as String?,
            map["outgoing"] as? Boolean ?: throw ApolloException("Field 'outgoing' is missing"),
            (map["attachments"] as List<*>? ?: emptyList<Any>()).map {
                val a = it as Map<*, *>
                FenroNixConversationViewQuery.Attachment(string(a, "id"), string(a, "name"), a["url"] as String?)
            },
        )

    /**
     * This is the inverse of readMessage. An empty attachments list is written as [] and not as
     * null, which readMessage also reads back as empty.
     */
    fun toMap(message: FenroNixConversationViewQuery.Message): Map<String, Any?> = mapOf(
        "id" to message.id,
        "text" to message.text,
        "outgoing" to message.outgoing,
        "attachments" to message.attachments.map { mapOf("id" to it.id, "name" to it.name, "url" to it.url) },
    )

    /**
     * A null context is written as "context": null. Otherwise the object contains device and
     * identity only when each is non-null, so {} is written when both are null.
     */
    fun writeContext(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, context: ContextInput2?) {
        writer.name("context")
        if (context == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        context.device?.let { AnyAdapter.toJson(writer.name("device"), customScalarAdapters, it) }
        context.identity?.let { AnyAdapter.toJson(writer.name("identity"), customScalarAdapters, it) }
        writer.endObject()
    }
}
