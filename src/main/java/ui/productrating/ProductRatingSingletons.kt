/*
 * Holds reusable empty composable lambdas in one object, so callers can share the same no-op
 * content instances.
 */
package ui.productrating

internal object ProductRatingSingletons {
    val emptyContentLine114: @androidx.compose.runtime.Composable () -> Unit = {}
    val emptyContentLine131: @androidx.compose.runtime.Composable () -> Unit = {}
    val emptyContentLine176: @androidx.compose.runtime.Composable () -> Unit = {}
    val emptyContentLine225: @androidx.compose.runtime.Composable () -> Unit = {}
}
