/*
 * Supplies a shared no-op composable for toolbar row content slots.
 */
package mojo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ToolbarComposables {
    // Empty toolbar content.
    val toolbarContent: @Composable RowScope.() -> Unit = {}
}
