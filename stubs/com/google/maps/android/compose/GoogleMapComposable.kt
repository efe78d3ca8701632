// Stand-in for maps-compose (com.google.maps.android.compose), which can't be had here (its POM
// imports a BOM that is not served). The map itself is play-services-maps, which is on the class path.
package com.google.maps.android.compose

import androidx.compose.runtime.ComposableTargetMarker

/** Marks a composable that only runs inside a Google map's content (it emits map nodes, not UI). */
@Retention(AnnotationRetention.BINARY)
@ComposableTargetMarker(description = "Google Map Composable")
@Target(
    AnnotationTarget.FILE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.TYPE,
    AnnotationTarget.TYPE_PARAMETER,
)
public annotation class GoogleMapComposable
