/*
 * Clears all RecyclerView item decorations; exhaustive() returns its receiver unchanged.
 */
package app.ui.items

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.clearItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun <T> T.exhaustive(): T = this
