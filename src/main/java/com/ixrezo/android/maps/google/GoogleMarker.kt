/*
 * Renders one EGMarker on a Google map in Compose, choosing by variant between a pin holding an
 * image or composable content, a filled circle, or both together. Each position comes from latLng
 * via toLatLng and each anchor via toOffset, and every click path hands the same EGMarker back
 * through onMarkerClick. Drawing waits until a height and width are known, and the density read
 * afterwards sizes the circle borders.
 */
package com.ixrezo.android.maps.google

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.LocalDensity
import com.ixrezo.android.maps.api.EGMarker
import com.ixrezo.android.maps.common.convertToPx
import com.ixrezo.android.maps.google.util.hasHeightAndWidth
import com.ixrezo.android.maps.google.util.toLatLng
import com.ixrezo.android.maps.google.util.toOffset
import mapscompose.Circle
import mapscompose.MarkerComposable
import mapscompose.MarkerState

@Composable
fun GoogleMarker(egMarker: EGMarker, onMarkerClick: (EGMarker) -> Unit) {
    // Nothing is drawn until there is a measured height and width
    if (!hasHeightAndWidth(AndroidCompositionLocals_androidKt.k().current)) {
        // Emits nothing on this pass, so the marker only shows up on a later recomposition once
        // the size check passes.
        return
    }
    // Read once after the size check and shared by every Circle branch to turn borderWidth into
    // pixels.
    val density = LocalDensity.current

    // Markers are grouped by their content description so they keep their state when the list moves
    key(egMarker.contentDescription) {
        // Each branch emits a pin, a circle, or both, and where both appear the pin is emitted
        // before the circle.
        when (egMarker) {
            is EGMarker.BitmapMarker -> {
                // The click lambda returns true after calling onMarkerClick, reporting the marker
                // click as handled.
                MarkerComposable(
                    egMarker,
                    state = MarkerState(egMarker.latLng.toLatLng()),
                    contentDescription = egMarker.contentDescription,
                    anchor = egMarker.anchorPoint.toOffset(),
                    zIndex = egMarker.zIndex,
                    onClick = {
                        onMarkerClick(egMarker)
                        true
                    },
                ) {
                    // The description is already set on the marker itself, so the inner image is
                    // given an empty one.
                    Image(bitmap = egMarker.imageBitmap, contentDescription = "")
                }
            }
            is EGMarker.BitmapObfuscateMarker -> {
                // Builds the same image pin as the first branch, then adds a circle around that
                // same point.
                MarkerComposable(
                    egMarker,
                    state = MarkerState(egMarker.latLng.toLatLng()),
                    contentDescription = egMarker.contentDescription,
                    anchor = egMarker.anchorPoint.toOffset(),
                    zIndex = egMarker.zIndex,
                    onClick = {
                        onMarkerClick(egMarker)
                        true
                    },
                ) {
                    Image(bitmap = egMarker.imageBitmap, contentDescription = "")
                }
                // A tap on the circle reports the same EGMarker as a tap on the pin, so the caller
                // cannot tell which shape was hit.
                Circle(
                    center = egMarker.latLng.toLatLng(),
                    radius = egMarker.radius,
                    fillColor = Color(egMarker.color),
                    strokeColor = Color(egMarker.borderColor),
                    strokeWidth = convertToPx(egMarker.borderWidth, density),
                    onClick = { onMarkerClick(egMarker) },
                )
            }
            is EGMarker.ObfuscateMarker -> {
                // This branch draws only the circle, with no pin, so it uses no marker state and
                // no anchor.
                Circle(
                    center = egMarker.latLng.toLatLng(),
                    radius = egMarker.radius,
                    fillColor = Color(egMarker.color),
                    strokeColor = Color(egMarker.borderColor),
                    strokeWidth = convertToPx(egMarker.borderWidth, density),
                    onClick = { onMarkerClick(egMarker) },
                )
            }
            is EGMarker.ComposableMarker -> {
                // Here anchorPoint is called as a function rather than read as a property, and the
                // mapPin lambda supplies the pin's content.
                MarkerComposable(
                    egMarker,
                    state = MarkerState(egMarker.latLng.toLatLng()),
                    contentDescription = egMarker.contentDescription,
                    anchor = egMarker.anchorPoint().toOffset(),
                    zIndex = egMarker.zIndex,
                    onClick = {
                        onMarkerClick(egMarker)
                        true
                    },
                    content = egMarker.mapPin,
                )
            }
            is EGMarker.ComposeObfuscateMarker -> {
                MarkerComposable(
                    egMarker,
                    state = MarkerState(egMarker.latLng.toLatLng()),
                    contentDescription = egMarker.contentDescription,
                    anchor = egMarker.anchorPoint().toOffset(),
                    zIndex = egMarker.zIndex,
                    onClick = {
                        onMarkerClick(egMarker)
                        true
                    },
                    content = egMarker.mapPin,
                )
                // Centred on the same converted latLng as the pin above it, with its border width
                // scaled by the shared density.
                Circle(
                    center = egMarker.latLng.toLatLng(),
                    radius = egMarker.radius,
                    fillColor = Color(egMarker.color),
                    strokeColor = Color(egMarker.borderColor),
                    strokeWidth = convertToPx(egMarker.borderWidth, density),
                    onClick = { onMarkerClick(egMarker) },
                )
            }
        }
    }
}
