// Stand-in for maps-compose (com.google.maps.android.compose), which can't be had here (its POM
// imports a BOM that is not served). The map itself is play-services-maps, which is on the class path.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.LatLng

/** A marker's position, as state: changing it moves the marker. */
public class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    public var position: LatLng by mutableStateOf(position)
}

/** A MarkerState remembered across recompositions and moved to [position] on each one. */
@Composable
public fun rememberUpdatedMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember { MarkerState(position = position) }.also { it.position = position }
