// Stand-in for maps-compose (com.google.maps.android.compose), which can't be had here (its POM
// imports a BOM that is not served). The map itself is play-services-maps, which is on the class path.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.AdvancedMarkerOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

/**
 * An advanced marker on the map whose content this is called in, at [state]'s position.
 * [onClick] returns whether it consumed the click.
 */
@Composable
@GoogleMapComposable
public fun AdvancedMarker(
    state: MarkerState,
    contentDescription: String? = "",
    anchor: Offset = Offset(0.5f, 1.0f),
    zIndex: Float = 0.0f,
    onClick: (Marker) -> Boolean = { false },
    icon: BitmapDescriptor? = null,
    collisionBehavior: Int = AdvancedMarkerOptions.CollisionBehavior.REQUIRED,
) {
    val mapApplier = currentComposer.applier as? MapApplier
    ComposeNode<MarkerNode, MapApplier>(
        factory = {
            val options = AdvancedMarkerOptions()
                .position(state.position)
                .contentDescription(contentDescription)
                .anchor(anchor.x, anchor.y)
                .zIndex(zIndex)
                .collisionBehavior(collisionBehavior)
            if (icon != null) {
                options.icon(icon)
            }
            val marker = mapApplier?.map?.addMarker(options)
                ?: error("Error adding marker: AdvancedMarker runs only inside a Google map's content")
            MarkerNode(marker = marker, markerState = state, onMarkerClick = onClick)
        },
        update = {
            update(onClick) { this.onMarkerClick = it }
            set(state.position) { this.marker.position = it }
            set(anchor) { this.marker.setAnchor(it.x, it.y) }
            set(zIndex) { this.marker.zIndex = it }
            set(icon) { this.marker.setIcon(it) }
        },
    )
}
