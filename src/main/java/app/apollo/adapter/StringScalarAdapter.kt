/*
 * Converts the StringScalarValue custom scalar between JSON and Kotlin. It reads a JSON string and
 * builds the value with StringScalarValue.safeValueOf. On output it writes back only rawValue.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StringScalarAdapter : Adapter<app.content.StringScalarValue> {

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.StringScalarValue {

            // A null from nextString makes the !! throw a NullPointerException before safeValueOf
            // is called.
            val rawValue = reader.nextString()!!
            return app.content.StringScalarValue.safeValueOf(rawValue)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.StringScalarValue) {
            writer.value(value.rawValue)
      }
}
