package app.graphql

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.exception.ApolloParseException

/*
 * Reading an operation's answer as the JSON objects (maps), lists and values that apollo3's
 * AnyAdapter gives: a missing or null field that the operation can't do without fails the parse
 * (ApolloParseException naming it).
 */

/** The answer's data object (the reader stands at its start) as a map. */
@Suppress("UNCHECKED_CAST")
internal fun readAnswer(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Map<String, Any?> =
    AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>

internal fun missingAnswerField(name: String): Nothing = throw ApolloParseException("Field '$name' is missing or null")

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.objOrNull(name: String): Map<String, Any?>? = this[name] as Map<String, Any?>?

internal fun Map<String, Any?>.obj(name: String): Map<String, Any?> = objOrNull(name) ?: missingAnswerField(name)

internal fun Map<String, Any?>.stringOrNull(name: String): String? = this[name] as String?

internal fun Map<String, Any?>.string(name: String): String = stringOrNull(name) ?: missingAnswerField(name)

internal fun Map<String, Any?>.booleanOrNull(name: String): Boolean? = this[name] as Boolean?

internal fun Map<String, Any?>.boolean(name: String): Boolean = booleanOrNull(name) ?: missingAnswerField(name)

internal fun Map<String, Any?>.intOrNull(name: String): Int? = (this[name] as Number?)?.toInt()

internal fun Map<String, Any?>.int(name: String): Int = intOrNull(name) ?: missingAnswerField(name)

internal fun Map<String, Any?>.doubleOrNull(name: String): Double? = (this[name] as Number?)?.toDouble()

internal fun Map<String, Any?>.double(name: String): Double = doubleOrNull(name) ?: missingAnswerField(name)

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.listOrNull(name: String): List<Map<String, Any?>>? = this[name] as List<Map<String, Any?>>?

internal fun Map<String, Any?>.list(name: String): List<Map<String, Any?>> = listOrNull(name) ?: missingAnswerField(name)

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.stringsOrNull(name: String): List<String>? = this[name] as List<String>?

internal fun Map<String, Any?>.strings(name: String): List<String> = stringsOrNull(name) ?: missingAnswerField(name)
