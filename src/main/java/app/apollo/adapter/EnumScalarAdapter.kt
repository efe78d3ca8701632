/*
 * Maps the EnumValue custom scalar to and from JSON. A JSON string is read and converted through
 * EnumValue.safeValueOf. On output, only the value's rawValue string is written.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object EnumScalarAdapter : Adapter<app.content.EnumValue> {

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.EnumValue {

            // If the reader yields null, the !! throws a NullPointerException, so safeValueOf only
            // ever sees a string.
            val rawValue = reader.nextString()!!
            return app.content.EnumValue.safeValueOf(rawValue)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.EnumValue) {
            writer.value(value.rawValue)
      }
}
