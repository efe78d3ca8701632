package kf3

import android.content.res.Resources

/**
 * Dimension lookups of the timeline views: [of] gives a dimension resource (the design tokens'
 * spacing) in whole pixels, as padding and drawable padding take it.
 */
object DimensionPixels {

    @JvmStatic
    fun of(resources: Resources, dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)
}
