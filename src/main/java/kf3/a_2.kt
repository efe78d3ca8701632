package kf3

import android.content.res.Resources

/**
 * Dimension lookups of the timeline views: [a] gives a dimension resource (the design tokens'
 * spacing) in whole pixels, as padding and drawable padding take it.
 */
object a_2 {

    @JvmStatic
    fun a(resources: Resources, dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)
}
