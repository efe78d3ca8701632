/*
 * Renders Compose UI into a Google Maps BitmapDescriptor for use as a marker icon. MarkerContent
 * picks what to draw for each EGMarker subtype. rememberComposeBitmapDescriptor caches the
 * rendered descriptor across recompositions. The private renderer briefly attaches a ComposeView
 * to the host view, measures it, draws it into a bitmap and removes it again.
 */
package com.ixrezo.android.maps.google.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import com.ixrezo.android.maps.api.EGMarker
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

@Composable
fun EGMarker.MarkerContent() {
    when (this) {
        is EGMarker.BitmapMarker -> Image(bitmap = imageBitmap, contentDescription = "")
        is EGMarker.BitmapObfuscateMarker -> Image(bitmap = imageBitmap, contentDescription = "")
        is EGMarker.ComposableMarker -> mapPin()
        is EGMarker.ComposeObfuscateMarker -> mapPin()
        is EGMarker.ObfuscateMarker -> {
            // Do nothing
        }
    }
}

@Composable
fun rememberComposeBitmapDescriptor(
    vararg keys: Any?,
    content: @Composable () -> Unit
): BitmapDescriptor {
    // The cast throws ClassCastException if the host view is not a ViewGroup.
    val parent = LocalView.current as ViewGroup
    // Passing the caller's composition lets the rendered content read the caller's composition
    // locals, such as its theme.
    val parentComposition = rememberCompositionContext()
    val currentContent by rememberUpdatedState(content)

    // A new bitmap is rendered only when the host, composition, latest content lambda or any
    // caller key changes.
    return remember(parent, parentComposition, currentContent, *keys) {
        parent.renderComposableToBitmapDescriptor(parentComposition, currentContent)
    }
}

/**
 * An UNSPECIFIED spec places no limit on size, so the view measures to the natural size of its
 * content.
 */
private val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

private fun ViewGroup.renderComposableToBitmapDescriptor(
    compositionContext: CompositionContext,
    content: @Composable () -> Unit
): BitmapDescriptor {
    val composeView = ComposeView(context = context)
        .also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setParentCompositionContext(compositionContext)
            it.setContent(content)
            // Attaching to the host lets the content compose before it is measured.
            addView(it)
        }

    composeView.measure(measureSpec, measureSpec)
    composeView.layout(0, 0, composeView.measuredWidth, composeView.measuredHeight)
    // createBitmap rejects a zero width or height, so the content must measure to a nonzero size.
    val bitmap = Bitmap.createBitmap(composeView.measuredWidth, composeView.measuredHeight, Bitmap.Config.ARGB_8888)

    composeView.draw(Canvas(bitmap))
    removeView(composeView)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
