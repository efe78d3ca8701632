/*
 * Renders an expando list model: each ExpandoListItemElement child becomes an a_2 item, and the
 * collected items are passed to j.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.expando

import androidx.compose.runtime.Composable
import com.renvarix.egds.components.core.composables.j
import com.renvarix.ui.platform.mojo.protocol.model.ExpandoListElement
import com.renvarix.ui.platform.mojo.protocol.model.ExpandoListItemElement
import en3.a_2

@Composable
fun MJExpandoListElement(model: ExpandoListElement) {
    val items = ArrayList<a_2>()
    // Children of any other type are skipped, so they never appear in the list.
    model.children.forEach { child ->
        if (child is ExpandoListItemElement) {
            items.add(MJExpandoListItemElement(child))
        }
    }
    j(items)
}
