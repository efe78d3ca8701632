/*
 * Converts the TextScalarValue custom scalar between JSON and Kotlin. It reads a JSON string and
 * builds the value with TextScalarValue.safeValueOf. On output it writes the value's rawValue as a
 * string.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TextScalarAdapter : Adapter<app.content.TextScalarValue> {

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.TextScalarValue {

            // If nextString returns null, the !! throws a NullPointerException, so safeValueOf
            // always receives a string.
            val rawValue = reader.nextString()!!
            return app.content.TextScalarValue.safeValueOf(rawValue)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.TextScalarValue) {
            writer.value(value.rawValue)
      }
}
