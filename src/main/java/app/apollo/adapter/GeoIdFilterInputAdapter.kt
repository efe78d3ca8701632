/*
 * Writes a FlightContextInput's destination and origin geo ids as string fields of a request
 * object. Reading one back is not supported and throws.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object GeoIdFilterInputAdapter : Adapter<app.content.FlightContextInput> {

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.FlightContextInput {
      throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.FlightContextInput) {
      // The destination is written before the origin. Each is skipped when Absent, and written as
      // a string or a JSON null when Present.
      if (value.destinationGeoId is Optional.Present) {
         writer.name("destinationGeoId")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.destinationGeoId)
      }
      if (value.originGeoId is Optional.Present) {
         writer.name("originGeoId")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.originGeoId)
      }
   }
}
