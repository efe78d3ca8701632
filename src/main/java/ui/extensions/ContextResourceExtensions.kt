package ui.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import k3.a_2

/**
 * These member extensions resolve only where this object is in scope or its functions are
 * imported.
 */
object ContextResourceExtensions {
    fun Context.getColor(color: Int): Int {
        return a_2.c(this, color)
    }

    fun Context.getSelectorState(drawable: Int): ColorStateList? {
        return a_2.d(this, drawable)
    }

    fun Context.getDrawable(drawable: Int): Drawable? {
        return a_2.f(this, drawable)
    }
}
