/*
 * Holds a shared table error slot that takes a throwable and emits nothing.
 */
package talvatia.ui

import androidx.compose.runtime.Composable

object TalvaTiaTableSingletons {
    val tableErrorContent: @Composable (Throwable) -> Unit = {
    }
}
