package giftcard

import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composable

/**
 * One lambda instance, shared by every caller that fills the toolbar slot.
 */
object ToolbarSingletons {

    // Empty content for the toolbar slot.
    val toolbarLambda: @Composable o3_2.() -> Unit = {}
}
