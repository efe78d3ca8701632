/*
 * Reads and writes the JSON shapes that the discovery queries share. readDiscoveryCards and
 * writeDiscoveryCards mirror each other over an array of card objects that hold title, subtitle
 * and url. writeContextInput and writeOptional write query variables. Every function works on the
 * reader or writer at its current position, so callers must already have written the enclosing
 * name or be placed on the array.
 */
package collection.discovery

import app.content.ContextInput2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.api.missingField

/*
 * The JSON forms that the discovery queries share: the cards list of a response
 * (`cards { title subtitle url }`) and the context input of their variables.
 */

internal fun readDiscoveryCards(reader: JsonReader): List<DiscoveryCard> {
    val cards = ArrayList<DiscoveryCard>()
    reader.beginArray()
    while (reader.hasNext()) {
        var title: String? = null
        var subtitle: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only title, subtitle and url are kept. Any other key is skipped with skipValue, so
            // extra fields in a card do not break reading.
            when (reader.nextName()) {
                "title" -> title = reader.nextString()
                "subtitle" -> subtitle = readNullableString(reader)
                "url" -> url = readNullableString(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // title is required: a card object without it makes missingField throw. subtitle and url
        // are null when the key is missing or its value is JSON null.
        cards.add(DiscoveryCard(title ?: missingField(reader, "title"), subtitle, url))
    }
    reader.endArray()
    return cards
}

/**
 * The NULL token is consumed with nextNull before null is returned, which moves the reader past
 * it. Any other token is read as a string.
 */
internal fun readNullableString(reader: JsonReader): String? =
    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else reader.nextString()

internal fun writeDiscoveryCards(writer: JsonWriter, cards: List<DiscoveryCard>) {
    writer.beginArray()
    for (card in cards) {
        writer.beginObject()
        writer.name("title").value(card.title)
        // A null subtitle or url is written as an explicit JSON null and is not left out, so every
        // written card has all three keys.
        writer.name("subtitle").apply { card.subtitle?.let { value(it) } ?: nullValue() }
        writer.name("url").apply { card.url?.let { value(it) } ?: nullValue() }
        writer.endObject()
    }
    writer.endArray()
}

/** The context input as a GraphQL input object: its device and identity. */
internal fun writeContextInput(writer: JsonWriter, contextInput: ContextInput2) {
    writer.beginObject()
    // writeAny writes each value in the JSON form that matches its runtime type.
    writer.name("device").writeAny(contextInput.device)
    writer.name("identity").writeAny(contextInput.identity)
    writer.endObject()
}

/** An optional variable goes out only when present. */
internal fun <V> writeOptional(writer: JsonWriter, name: String, value: Optional<V>, write: JsonWriter.(V & Any) -> Unit) {
    // Optional.Absent writes nothing, not even the name. Present(null) writes the name followed by
    // null. For example, Present("x") gives "name":"x".
    if (value is Optional.Present) {
        writer.name(name)
        val v = value.value
        if (v == null) writer.nullValue() else writer.write(v)
    }
}
