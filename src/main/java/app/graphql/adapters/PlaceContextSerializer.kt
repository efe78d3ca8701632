/*
 * Writes the query's two variables, placeId and context, as named JSON fields in that order.
 */
package app.graphql.adapters

import app.apollo.adapter.ContextAdapter
import queries.DestinationExpertTipsData
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object PlaceContextSerializer {
    fun writeVariables(writer: JsonWriter, value: DestinationExpertTipsData, customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean) {
        writer.name("placeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.placeId)

        writer.name("context")
        // Through nullable(), a null context is still written under its name, while obj() writes a
        // non-null one as a nested object via ContextAdapter.
        ContextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.context)
    }
}
