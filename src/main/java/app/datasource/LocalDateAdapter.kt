/*
 * Converts java.time LocalDate values to and from JSON strings in ISO yyyy-MM-dd form for Gson,
 * writing and reading JSON null for a missing date.
 */
package app.datasource

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter : TypeAdapter<LocalDate>() {
    @JvmField
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    override fun write(
        out: JsonWriter,
        value: LocalDate?
    ) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.format(formatter))
        }
    }

    // An empty string is read as a missing date
    override fun read(input: JsonReader): LocalDate? =
        if (input.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader moves past it.
            input.nextNull()
            null
        } else {
            // Malformed text makes LocalDate.parse throw.
            input.nextString().takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it, formatter) }
        }
}
