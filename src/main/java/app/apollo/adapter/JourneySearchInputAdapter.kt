/*
 * Writes a JourneySearchInput as request JSON by delegating each field to another adapter.
 * Criteria and travelers become lists of objects, search preferences are an optional object, and
 * trip type is a single value. Keys are written in a fixed order: criteria, preferences,
 * travelers, trip type. Parsing is rejected.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

internal object JourneySearchInputAdapter : Adapter<app.content.JourneySearchInput> {

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.JourneySearchInput {
            throw IllegalStateException("Input type used in output position")
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.JourneySearchInput) {
            // journeyCriterias is not Optional, so this key is always written. obj() wraps each
            // element's fields in its own JSON object.
            writer.name("journeyCriterias")
            JourneyCriteriaInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.journeyCriterias)
            // Search preferences are the only field that can be omitted. Absent skips the key,
            // while Present(null) writes null.
            if(value.searchPreferences is Optional.Present) {
               writer.name("searchPreferences")
               SearchPreferencesInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
                  value.searchPreferences)
            }
            writer.name("travelers")
            TravelerInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.travelers)
            writer.name("tripType")
            // tripType has no list or nullable wrapper, so it is written as a single required
            // value.
            TripTypeAdapter.toJson(writer, customScalarAdapters, value.tripType)
      }
}
