package app.graphql

import app.content.EventType2
import com.apollographql.apollo3.api.AnyAdapter
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.exception.ApolloParseException

/**
 * Reading an operation's answer as maps (the way the hand-written adapters read a data object): a
 * required field that is absent or null fails the parse with Apollo's parse exception naming it.
 */
object ResponseMaps {

    /** The data object that [reader] stands at, as a map. */
    @Suppress("UNCHECKED_CAST")
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Map<String, Any?> =
        AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>

    /** Writes [value] (maps, lists, strings, numbers, booleans, null) as JSON. */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        if (value == null) writer.nullValue() else AnyAdapter.toJson(writer, customScalarAdapters, value)
    }

    fun missing(name: String): Nothing = throw ApolloParseException("Field '$name' is missing or null")

    fun Map<String, Any?>.stringOrNull(name: String): String? = this[name]?.toString()

    fun Map<String, Any?>.string(name: String): String = stringOrNull(name) ?: missing(name)

    fun Map<String, Any?>.booleanOrNull(name: String): Boolean? = this[name] as Boolean?

    fun Map<String, Any?>.boolean(name: String): Boolean = booleanOrNull(name) ?: missing(name)

    fun Map<String, Any?>.intOrNull(name: String): Int? = (this[name] as Number?)?.toInt()

    fun Map<String, Any?>.int(name: String): Int = intOrNull(name) ?: missing(name)

    fun Map<String, Any?>.doubleOrNull(name: String): Double? = (this[name] as Number?)?.toDouble()

    @Suppress("UNCHECKED_CAST")
    fun Map<String, Any?>.objOrNull(name: String): Map<String, Any?>? = this[name] as Map<String, Any?>?

    fun Map<String, Any?>.obj(name: String): Map<String, Any?> = objOrNull(name) ?: missing(name)

    @Suppress("UNCHECKED_CAST")
    fun Map<String, Any?>.listOrNull(name: String): List<Map<String, Any?>>? = this[name] as List<Map<String, Any?>>?

    fun Map<String, Any?>.list(name: String): List<Map<String, Any?>> = listOrNull(name) ?: missing(name)

    /** The map read as the clientSideAnalytics fragment (link name, referrer id, event type). */
    fun Map<String, Any?>.clientSideAnalytics(): ClientSideAnalytics =
        ClientSideAnalytics(string("linkName"), string("referrerId"), stringOrNull("eventType")?.let(EventType2::fromValue))

    @Suppress("UNCHECKED_CAST")
    fun Map<String, Any?>.strings(name: String): List<String> = (this[name] as List<Any?>?)?.mapNotNull { it?.toString() } ?: missing(name)

    @Suppress("UNCHECKED_CAST")
    fun Map<String, Any?>.stringsOrNull(name: String): List<String>? = (this[name] as List<Any?>?)?.mapNotNull { it?.toString() }
}
