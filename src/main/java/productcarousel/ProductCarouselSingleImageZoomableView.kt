/*
 * Shows one image that the user can zoom and pan, inside a box sized by the image's aspect ratio.
 * A double tap switches between 1x and 2x, and a pinch or drag changes scale and offset together.
 * The `scale` and `offset` states drive the graphics layer, which uses a top-left transform
 * origin. Each pointer change is pushed into a shared flow, and a coroutine collects it to report
 * through `interaction` whether the image is zoomed.
 */
package productcarousel

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import com.renvarix.egds.components.core.composables.DesignSystemImage
import gestures.detectCustomTransformGestures
import image.ImageAttributes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.r
import kotlinx.coroutines.flow.t
import kotlinx.coroutines.launch
import kotlin.math.max

@Composable
fun ProductCarouselSingleImageZoomableView(
    modifier: Modifier,
    egdsImageAttributes: ImageAttributes,
    interaction: (ImageInteraction) -> Unit,
    contentDescription: String? = null
) {
    // Scale starts at 1 and never drops below it: a double tap sets 1 or 2, and the gesture path
    // takes max(1, …).
    var scale by remember { mutableStateOf(1f) }
    // Both helpers below keep each axis between 0 and size / scale * (scale - 1), so at scale 1
    // the offset is always zero.
    var offset by remember { mutableStateOf(Offset.c()) }

    // Pointer positions seen during transform gestures; collected to report the zoom state
    val zoomOffsets = remember { MutableSharedFlow<Offset>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }

    // Both the collector and the per-input emits run in this scope, so they are tied to this
    // composable's time in composition.
    val scope = rememberCoroutineScope()

    // The key `true` never changes, so the collector is started only once for as long as the view
    // stays composed.
    LaunchedEffect(true) {
        scope.launch(Dispatchers.b()) {
            zoomOffsets
                .t()
                .r(1000L)
                .collect {
                    // Reports the scale as it is when collected, not the emitted position, so
                    // Zoom(true) means the image is enlarged at that moment.
                    interaction.invoke(ImageInteraction.Zoom(scale > 1f))
                }
        }
    }
    // The box height comes from its width, so `size` in the gesture handlers has the image's
    // proportions.
    val boxModifier = modifier.aspectRatio(egdsImageAttributes.aspectRatio.value)
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.e()
    ) {
        DesignSystemImage(
            modifier = Modifier
                .h()
                .clipToBounds()
                .pointerInput(Unit) {
                    // Toggles the zoom: any scale above 1, such as 2.5 after a pinch, returns to 1
                    // and resets the offset to zero; scale 1 goes to 2 with the offset taken from
                    // the tap point.
                    detectTapGestures(
                        onDoubleTap = { tapOffset ->
                            val newScale = if (scale > 1f) 1f else 2f
                            scale = newScale
                            offset = computeZoomOffset(newScale, size, tapOffset)
                            interaction(ImageInteraction.DoubleTap)
                        }
                    )
                }
                .pointerInput(Unit) {
                    detectCustomTransformGestures(
                        consumePointerChanges = false,
                        onGesture = { centroid, pan, gestureZoom, _, _, _ ->
                            offset = offset.computePannedOffset(centroid, pan, scale, gestureZoom, size)
                            scale = max(1f, scale * gestureZoom)
                        },
                        onInputChange = { inputChange ->
                            scope.launch {
                                // `emit` is a suspending call, so each input change starts its own
                                // coroutine here.
                                zoomOffsets.emit(inputChange.h())
                            }
                        }
                    )
                }.graphicsLayer {
                    C(-offset.x * scale)
                    h(-offset.y * scale)
                    v(scale)
                    A(scale)
                    // A top-left origin matches the offset ranges, which are all measured upward
                    // from 0.
                    transformOrigin = TransformOrigin(0f, 0f)
                },
            image = egdsImageAttributes.image,
            imageType = egdsImageAttributes.imageType,
            aspectRatio = egdsImageAttributes.aspectRatio,
            imageStyle = egdsImageAttributes.imageStyle,
            contentDescription = contentDescription ?: ""
        )
    }
}


/**
 * Gives the offset after one pinch or drag step, clamped to the area that the next scale allows.
 * For example, width 800 at next scale 2 allows x from 0 to 400 (800 / 2 * 1).
 */
private fun Offset.computePannedOffset(
    centroid: Offset,
    pan: Offset,
    scale: Float,
    gestureZoom: Float,
    size: IntSize
): Offset {
    // This repeats the caller's clamp, so the bounds here match the scale that the caller stores
    // next.
    val nextScale = max(1f, gestureZoom * scale)

    // Offset moved by the zoom around the centroid and by the pan, before clamping
    val finalUnboundedOffset = this.q(centroid.h(scale)).p(centroid.h(nextScale).q(pan.h(scale)))

    val maxX = (size.width / nextScale) * (nextScale - 1)
    val maxY = (size.height / nextScale) * (nextScale - 1)

    return Offset(
        finalUnboundedOffset.x.coerceIn(0f, maxX.toFloat()),
        finalUnboundedOffset.y.coerceIn(0f, maxY.toFloat())
    )
}

/**
 * Places a double-tap zoom at the tap point, clamped to the allowed range. With width 1000 at
 * scale 2, x may be at most 500, so a tap at 700 gives 500 and a tap at 300 stays 300. The caller
 * passes only 1 or 2, so `scale` is never zero.
 */
private fun computeZoomOffset(
    scale: Float,
    size: IntSize,
    tapOffset: Offset
): Offset {
    val maxX = (size.width / scale) * (scale - 1)
    val maxY = (size.height / scale) * (scale - 1)
    return Offset(
        tapOffset.x.coerceIn(0f, maxX),
        tapOffset.y.coerceIn(0f, maxY)
    )
}
