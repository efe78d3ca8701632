package app.graphql.adapters

import app.apollo.adapter.PlaceContextAdapter
import queries.DestinationExpertTipsData
import optionals.Adapters
import optionals.CustomScalarAdapters
import json.JsonWriter

internal object PlaceContextSerializer {
    /**
     * placeId is always written. context is written under its name even when null, through the
     * nullable adapter.
     */
    fun writeVariables(writer: JsonWriter, value: DestinationExpertTipsData, customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean) {
        writer.name("placeId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.placeId)

        writer.name("context")
        Adapters.nullable(PlaceContextAdapter).toJson(writer, customScalarAdapters, value.context)
    }
}
