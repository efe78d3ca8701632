/*
 * Holds shared composable error callbacks that render nothing for any Throwable.
 */
package propertysummary

import androidx.compose.runtime.Composable

internal object SpaceOverviewSingletons {
    val emptyErrorLambda: @Composable ((Throwable) -> Unit) = { }
    val errorLambda : @Composable (Throwable) -> Unit = { }
}
