/*
 * Abstracts layout inflation into a parent view; attachToRoot defaults to false when omitted.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

interface ViewInflater {

    fun inflate(@LayoutRes resId: Int, parent: ViewGroup, attachToRoot: Boolean = false): View
}
