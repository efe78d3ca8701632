// Stand-in for maps-compose (com.google.maps.android.compose), which can't be had here (its POM
// imports a BOM that is not served). The map itself is play-services-maps, which is on the class path.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Circle as MapCircle

/** A circle of [radius] metres around [center] on the map whose content this is called in. */
@Composable
@GoogleMapComposable
public fun Circle(
    center: LatLng,
    clickable: Boolean = false,
    fillColor: Color = Color.Transparent,
    radius: Double = 0.0,
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 10f,
    onClick: (MapCircle) -> Unit = {},
) {
    val mapApplier = currentComposer.applier as? MapApplier
    ComposeNode<CircleNode, MapApplier>(
        factory = {
            val circle = mapApplier?.map?.addCircle(
                CircleOptions()
                    .center(center)
                    .clickable(clickable)
                    .fillColor(fillColor.toArgb())
                    .radius(radius)
                    .strokeColor(strokeColor.toArgb())
                    .strokeWidth(strokeWidth)
            ) ?: error("Error adding circle: Circle runs only inside a Google map's content")
            CircleNode(circle, onClick)
        },
        update = {
            update(onClick) { this.onCircleClick = it }
            set(center) { this.circle.center = it }
            set(clickable) { this.circle.isClickable = it }
            set(fillColor) { this.circle.fillColor = it.toArgb() }
            set(radius) { this.circle.radius = it }
            set(strokeColor) { this.circle.strokeColor = it.toArgb() }
            set(strokeWidth) { this.circle.strokeWidth = it }
        },
    )
}
