/*
 * Lists the geometry kinds a map object may carry; each SerializedName spells the JSON value
 * exactly as the constant, so renaming a constant in Kotlin leaves the wire value unchanged.
 */
package com.eg.clickstream.schema_v4.map_place_selected_v2_1_0

import com.google.gson.annotations.SerializedName

enum class GeometryTypeName {
    @SerializedName("Point")
    Point,

    @SerializedName("MultiPoint")
    MultiPoint,

    @SerializedName("LineString")
    LineString,

    @SerializedName("MultiLineString")
    MultiLineString,

    @SerializedName("Polygon")
    Polygon,

    @SerializedName("MultiPolygon")
    MultiPolygon,

    @SerializedName("Triangle")
    Triangle,

    @SerializedName("PolyhedralSurface")
    PolyhedralSurface,

    @SerializedName("TIN")
    TIN, // Triangular Irregular Network

    @SerializedName("GeometryCollection")
    GeometryCollection,
}
