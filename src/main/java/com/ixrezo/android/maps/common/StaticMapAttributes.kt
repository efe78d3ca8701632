/*
 * Builds a static map configuration from a view's styled attributes, starting from the given
 * default or a fresh default configuration and overriding location, zoom, provider and theme only
 * where the XML sets them.
 */
package com.ixrezo.android.maps.common

import android.content.res.TypedArray
import com.ixrezo.android.maps.R
import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.configuration.EGStaticMapConfiguration
import com.ixrezo.android.maps.extensions.style.MapThemeConfig
import com.ixrezo.android.maps.view.MapProviderConfig

/**
 * The static map configuration that a view's XML attributes ([R.styleable.EGStaticMapView]) give:
 * each attribute left out keeps the value of [default] (or of a default configuration).
 */
fun toEGStaticMapConfiguration(typedArray: TypedArray, default: EGStaticMapConfiguration?): EGStaticMapConfiguration {
    val base = default ?: EGStaticMapConfiguration()
    // Coordinates are read as floats, so an XML value keeps only float precision, and a missing
    // one falls back to the base coordinate narrowed to float and widened back.
    val location = EGLatLng(
        typedArray.getFloat(R.styleable.EGStaticMapView_staticMapLatitude, base.location.latitude.toFloat()).toDouble(),
        typedArray.getFloat(R.styleable.EGStaticMapView_staticMapLongitude, base.location.longitude.toFloat()).toDouble(),
    )
    // Provider and theme are stored as enum ordinals that index the entries below, so the XML
    // values must follow the enums' order.
    val provider = typedArray.getInt(R.styleable.EGStaticMapView_staticMapProvider, base.mapProvider.ordinal)
    val theme = typedArray.getInt(R.styleable.EGStaticMapView_staticMapTheme, base.styleConfiguration.mapTheme.ordinal)
    // The location is replaced only when either coordinate is set, so the base location survives
    // exactly, without the float round trip, when neither appears.
    return base.copy(
        location = if (typedArray.hasValue(R.styleable.EGStaticMapView_staticMapLatitude) ||
            typedArray.hasValue(R.styleable.EGStaticMapView_staticMapLongitude)) location else base.location,
        zoomLevel = typedArray.getInt(R.styleable.EGStaticMapView_staticMapZoomLevel, base.zoomLevel),
        mapProvider = MapProviderConfig.entries[provider],
        styleConfiguration = base.styleConfiguration.copy(mapTheme = MapThemeConfig.entries[theme]),
    )
}
