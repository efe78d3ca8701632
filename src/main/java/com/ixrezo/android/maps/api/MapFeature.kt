package com.ixrezo.android.maps.api

/**
 * A feature that the map shows under an id: a property, a place, ... ([type]); its status and
 * qualifiers pick its look as for any [MapIdentifiable].
 */
abstract class MapFeature(
    id: String,
    val type: Type,
    status: MapIdentifiable.Status = MapIdentifiable.Status.Unknown,
    qualifiers: Set<String> = emptySet(),
) : MapIdentifiable(id, status, qualifiers) {

    enum class Type { PROPERTY, PLACE }

    /** How a feature's marker is drawn. */
    enum class MarkerType { PRICE }
}
