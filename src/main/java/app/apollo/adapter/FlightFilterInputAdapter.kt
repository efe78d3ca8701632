/*
 * Writes a FlightFilterInput as the fields of a GraphQL request object, for five flight filters.
 * Only names and values are written here, so the caller must open and close the surrounding
 * object. Each filter becomes a list-valued key only when its Optional is Present. Absent filters
 * leave no key at all.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

internal object FlightFilterInputAdapter : Adapter<app.content.FlightFilterInput> {

         /**
          * Input objects only flow from client to server, so any attempt to parse one fails at
          * once.
          */
         override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.FlightFilterInput {
            throw IllegalStateException("Input type used in output position")
         }

         override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.FlightFilterInput) {
            // A Present(null) still writes the key with a JSON null; only Absent leaves it out.
            // Read the chain as: a list of strings, which may be null, unwrapped from Present.
            if (value.airlinesFilter is Optional.Present) {
               writer.name("airlinesFilter")
               StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.airlinesFilter)
            }
            if (value.amenitiesFilter is Optional.Present) {
               writer.name("amenitiesFilter")
               SummaryItem.list().nullable().present().toJson(writer, customScalarAdapters, value.amenitiesFilter)
            }
            if (value.arrivalTimeFilter is Optional.Present) {
               writer.name("arrivalTimeFilter")
               // Each time range in the list is written by TimeRangeInputAdapter in the order the
               // caller gave.
               TimeRangeInputAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.arrivalTimeFilter)
            }
            if (value.departureTimeFilter is Optional.Present) {
               writer.name("departureTimeFilter")
               TimeRangeInputAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.departureTimeFilter)
            }
            if (value.numberOfStopsFilter is Optional.Present) {
               writer.name("numberOfStopsFilter")
               // Stop counts go out as a list of integers. An empty list is written as [], not
               // skipped.
               IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.numberOfStopsFilter)
            }
         }
}
