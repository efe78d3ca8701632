/*
 * Rasterizes a Compose VectorPainter into an ARGB_8888 Bitmap, and separately hashes one, reading
 * painter internals through reflection. renderToBitmap sizes the bitmap from the viewport times
 * the root group's scale. It draws the root group into a DrawCache, then draws that cache into a
 * scope over the bitmap with the painter's alpha and color filter. hashPainter folds the path data
 * of every nested group into one hash, mixes in the color filter and alpha, and returns 0 on any
 * failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.DrawCache
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VNode
import androidx.compose.ui.graphics.vector.VectorComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import java.util.Objects

@SuppressLint("UnsafeOptInUsageError") public class VectorBitmapRenderer {

    public class BitmapSize(public val width: Int, public val height: Int)

    public companion object {

        /**
         * Tries the currentColorFilter field, then the two accessor names for the intrinsic
         * filter; null when none gives a value.
         */
        private fun resolveColorFilter(painter: VectorPainter): ColorFilter? {
            return (ReflectionHelper.getField(painter, "currentColorFilter") as ColorFilter?)
                ?: (ReflectionHelper.invokeMethod(painter, "getIntrinsicColorFilter") as ColorFilter?)
                ?: (ReflectionHelper.invokeMethod(painter, "intrinsicColorFilter") as ColorFilter?)
        }

        @JvmStatic
        public fun renderToBitmap(
            density: Density,
            layoutDirection: LayoutDirection,
            painter: VectorPainter,
        ): Bitmap {
            val vector = ReflectionHelper.getField(painter, "vector", "root") as GroupComponent

            val vectorComponent = ReflectionHelper.getField(painter, "vector") as VectorComponent
            var viewportW: Float
            var viewportH: Float

            // The viewport is tried in order from a packed getViewportSize value, then the width
            // and height getters, then the viewportWidth or defaultWidth fields, and finally 24 by
            // 24.
            val size = ReflectionHelper.invokeMethod(vectorComponent, "getViewportSize")
            if (size != null) {
                // viewportSize is packed into a Long: upper 32 bits = width, lower 32 bits = height
                val packed = size as Long
                // Each half holds raw float bits, so fromBits reinterprets them instead of
                // converting an integer.
                viewportW = Float.fromBits((packed shr 32).toInt())
                viewportH = Float.fromBits(packed.toInt())
            } else {
                val w = ReflectionHelper.invokeMethod(vectorComponent, "getViewportWidth")
                val h = ReflectionHelper.invokeMethod(vectorComponent, "getViewportHeight")
                if (w is Float && h is Float) {
                    viewportW = w
                    viewportH = h
                } else {
                    val fieldW = ReflectionHelper.findField(vectorComponent, "viewportWidth", "defaultWidth")
                    val fieldH = ReflectionHelper.findField(vectorComponent, "viewportHeight", "defaultHeight")
                    if (fieldW is Float && fieldH is Float) {
                        viewportW = fieldW
                        viewportH = fieldH
                    } else {
                        viewportW = 24f
                        viewportH = 24f
                    }
                }
            }

            // Example: a 24 by 24 viewport with root scale 1.5 gives a 36 by 36 bitmap.
            val renderSize = BitmapSize(
                width = Math.round(viewportW * vector.scaleX),
                height = Math.round(viewportH * vector.scaleY)
            )

            val alpha = ReflectionHelper.getField(painter, "currentAlpha") as Float

            val bitmap = Bitmap.createBitmap(
                renderSize.width,
                renderSize.height,
                Bitmap.Config.ARGB_8888
            )
            val scope = CanvasDrawScope()
            val androidCanvas = Canvas(bitmap.asImageBitmap())
            // The draw scope paints through this canvas, so drawInto below lands in the bitmap.
            scope.drawContext.canvas = androidCanvas

            val cache = DrawCache()
            // Looked up by name so either a four or a five parameter form can be called; the
            // lambda draws the root group into the cache.
            val drawCachedImageMethod = ReflectionHelper.findMethod(
                "drawCachedImage",
                DrawCache::class.java
            )!!
            val args = mutableListOf(
                IntSize(renderSize.width, renderSize.height).packedValue,
                density,
                layoutDirection,
                { drawScope: DrawScope -> drawGroup(vector, drawScope) }
            )
            // Newer DrawCache versions take an extra leading bitmap config argument
            if (drawCachedImageMethod.parameterCount == 5) {
                // Inserted at the front so the other four arguments keep their order.
                args.add(0, 0)
            }
            drawCachedImageMethod.invoke(cache, *args.toTypedArray())

            val colorFilter = resolveColorFilter(painter)

            cache.drawInto(scope, alpha, colorFilter)

            return bitmap
        }

        private fun drawGroup(group: GroupComponent, drawScope: DrawScope) {
            with(group) { drawScope.draw() }
        }

    }

    /**
     * Recurses depth first, folding each PathComponent's pathData hash into the running value in
     * child order; other node kinds leave it unchanged. Example: one path with hash h from a start
     * of 0 gives arrayOf(0, h).contentHashCode(), which is 31 * 31 + h, or 961 + h.
     */
    private fun hashGroup(group: GroupComponent, hash: Int): Int {

        @Suppress("UNCHECKED_CAST")
        val children = ReflectionHelper.getField(group, "children") as List<VNode>
        var hash = hash
        children.forEach { child ->
            if (child is PathComponent) hash = arrayOf(
                hash, child.pathData.hashCode()
            ).contentHashCode()
            else if (child is GroupComponent) hash = hashGroup(child, hash)
        }
        return hash
    }

    public fun hashPainter(painter: VectorPainter): Int = try {
        val vector = ReflectionHelper.getField(painter, "vector", "root") as GroupComponent

        val alpha = ReflectionHelper.getField(painter, "currentAlpha") as Float?
        var hash = hashGroup(vector, 0)

        // An empty group leaves the hash at 0, which is returned without the filter or alpha.
        if (hash != 0) {
            // Converted to the platform ColorFilter through either accessor name before hashing.
            val colorFilter = resolveColorFilter(painter)?.let { filter ->
                (ReflectionHelper.invokeMethod(filter, "getNativeColorFilter") as android.graphics.ColorFilter?)
                    ?: (ReflectionHelper.invokeMethod(filter, "asAndroidColorFilter") as android.graphics.ColorFilter?)
            }
            hash = Objects.hash(hash, colorFilter, alpha)
        }
        hash
    } catch (_: Throwable) {
        0
    }

}
