/*
 * Builds one a_2 for an expandable list item. The "title" and "main" child lists each render
 * through MJElementView in their own lambda. An expanded flag held in composition state is passed
 * along with a callback that flips it.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.expando

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.ixrezo.bookings.androidcommon.mojo.MJElementView
import com.renvarix.ui.platform.mojo.protocol.model.ExpandoListItemElement
import en3.a_2

@Composable
fun MJExpandoListItemElement(model: ExpandoListItemElement): a_2 {
    // Starts from model.expanded, or false when that is null. Because remember has no key, a later
    // change to model.expanded is not re-read while this stays in composition.
    var expanded by remember { mutableStateOf(model.expanded ?: false) }
    return a_2(
        {
            // A missing slot key leaves that area empty.
            model.children["title"]?.forEach { child ->
                MJElementView(child)
            }
        },
        {
            model.children["main"]?.forEach { child ->
                MJElementView(child)
            }
        },
        expanded,
        {
            expanded = !expanded
        }
    )
}
