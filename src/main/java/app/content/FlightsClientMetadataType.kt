/*
 * Exposes a single ObjectType descriptor, built once when the companion object first loads.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type FlightsClientMetadataType.
 */
class FlightsClientMetadataType {
    companion object {
        val type: ObjectType = ObjectType.Builder("FlightsClientMetadataType").build()
    }
}
