package com.ixrezo.android.maps.google

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import com.ixrezo.android.maps.api.EGMarker
import com.ixrezo.android.maps.common.convertToPx
import com.ixrezo.android.maps.extensions.api.anchorPoint
import com.ixrezo.android.maps.extensions.api.toGoogleMapsCollisionBehavior
import com.ixrezo.android.maps.google.util.MarkerContent
import com.ixrezo.android.maps.google.util.hasHeightAndWidth
import com.ixrezo.android.maps.google.util.rememberComposeBitmapDescriptor
import com.ixrezo.android.maps.google.util.toLatLng
import com.ixrezo.android.maps.google.util.toOffset
import com.google.maps.android.compose.AdvancedMarker
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.rememberUpdatedMarkerState

@Composable
@GoogleMapComposable
internal fun GoogleAdvancedMarker(
    egMarker: EGMarker,
    onMarkerClick: (EGMarker) -> Unit
) {
    // Nothing at all, neither marker nor circle, is emitted while the hosting view fails this size
    // check.
    if (!hasHeightAndWidth(LocalView.current)) return
    // Read once here so every circle branch below converts its border width with the same screen
    // density.
    val density = LocalDensity.current

    if (egMarker !is EGMarker.ObfuscateMarker) {
        val bitmap = rememberComposeBitmapDescriptor(egMarker) { MarkerContent(egMarker) }
        // Keying on the bitmap throws away this subtree whenever the rendered icon changes, so the
        // marker state and marker are rebuilt with the new icon.
        key(bitmap) {
            val markerState = rememberUpdatedMarkerState(position = egMarker.latLng.toLatLng())
            // A null anchor point falls back to Offset.Zero, the icon's top-left corner, rather
            // than a centred anchor.
            AdvancedMarker(
                state = markerState,
                contentDescription = egMarker.contentDescription,
                anchor = egMarker.anchorPoint()?.toOffset() ?: Offset.Zero,
                collisionBehavior = egMarker.collisionBehavior.toGoogleMapsCollisionBehavior(),
                zIndex = egMarker.zIndex,
                icon = bitmap,
                onClick = remember(onMarkerClick, egMarker) {
                    {
                        onMarkerClick(egMarker)
                        // Returning true consumes the click, so the map skips its default marker
                        // click handling.
                        true
                    }
                }
            )
        }
    }

    // Circles are keyed on the content description, so a change of description recreates the
    // circle instead of updating it in place.
    key(egMarker.contentDescription) {
        if (egMarker is EGMarker.BitmapObfuscateMarker) {
            // The radius is passed through unchanged in map units. Only the border width is
            // converted to pixels.
            Circle(
                center = egMarker.latLng.toLatLng(),
                radius = egMarker.radius,
                fillColor = Color(egMarker.color),
                strokeColor = Color(egMarker.borderColor),
                strokeWidth = egMarker.borderWidth.convertToPx(density),
                onClick = remember(onMarkerClick, egMarker) {
                    {
                        // The Circle click handler returns nothing, unlike the marker handler
                        // above, so there is no consumed flag.
                        onMarkerClick(egMarker)
                    }
                }
            )
        } else if (egMarker is EGMarker.ObfuscateMarker) {
            Circle(
                center = egMarker.latLng.toLatLng(),
                radius = egMarker.radius,
                fillColor = Color(egMarker.color),
                strokeColor = Color(egMarker.borderColor),
                strokeWidth = egMarker.borderWidth.convertToPx(density),
                onClick = remember(onMarkerClick, egMarker) {
                    {
                        onMarkerClick(egMarker)
                    }
                }
            )
        } else if (egMarker is EGMarker.ComposeObfuscateMarker) {
            Circle(
                center = egMarker.latLng.toLatLng(),
                radius = egMarker.radius,
                fillColor = Color(egMarker.color),
                strokeColor = Color(egMarker.borderColor),
                strokeWidth = egMarker.borderWidth.convertToPx(density),
                onClick = remember(onMarkerClick, egMarker) {
                    {
                        onMarkerClick(egMarker)
                    }
                }
            )
        }
    }
}
