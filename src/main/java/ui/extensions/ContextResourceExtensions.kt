/*
 * Exposes ContextCompat color, color state list and drawable lookups as Context extensions, usable
 * where this object's members are in scope.
 */
package ui.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ContextResourceExtensions {
    fun Context.getColor(color: Int): Int {
        return ContextCompat.getColor(this, color)
    }

    /**
     * Nullable because ContextCompat may resolve no state list.
     */
    fun Context.getSelectorState(drawable: Int): ColorStateList? {
        return ContextCompat.getColorStateList(this, drawable)
    }

    fun Context.getDrawable(drawable: Int): Drawable? {
        return ContextCompat.getDrawable(this, drawable)
    }
}
