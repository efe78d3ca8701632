/*
 * Maps the NameValue custom scalar between JSON and Kotlin. A JSON string is read and passed
 * through NameValue.safeValueOf. When writing, the value's rawValue string is emitted unchanged.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NameScalarAdapter : Adapter<app.content.NameValue> {

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.NameValue {

            // The !! throws a NullPointerException if the reader gives back null instead of a
            // string.
            val rawValue = reader.nextString()!!
            return app.content.NameValue.safeValueOf(rawValue)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.NameValue) {
            writer.value(value.rawValue)
      }
}
