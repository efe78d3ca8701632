/*
 * Implements ViewInflater by inflating a layout resource with a LayoutInflater taken from the
 * parent view's context.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

object DefaultViewInflater : ViewInflater {

    override fun inflate(@LayoutRes resId: Int, parent: ViewGroup, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(resId, parent, attachToRoot)
}
