package giftcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * One lambda instance, shared by every caller that fills the toolbar slot.
 */
object ToolbarSingletons {

    // Empty content for the toolbar slot.
    val toolbarLambda: @Composable RowScope.() -> Unit = {}
}
