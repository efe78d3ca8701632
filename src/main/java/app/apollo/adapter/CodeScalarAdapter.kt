/*
 * Maps the CodeValue custom scalar to and from JSON. Reading takes a JSON string and hands it to
 * CodeValue.safeValueOf to build the value. Writing emits the value's rawValue as a JSON string.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object CodeScalarAdapter : Adapter<app.content.CodeValue> {

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.CodeValue {

            // If nextString returns null, the !! throws a NullPointerException, so a null never
            // reaches safeValueOf.
            val rawValue = reader.nextString()!!
            return app.content.CodeValue.safeValueOf(rawValue)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.CodeValue) {
            writer.value(value.rawValue)
      }
}
