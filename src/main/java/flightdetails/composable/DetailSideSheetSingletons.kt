/*
 * Holds a shared composable lambda that draws nothing when invoked.
 */
package flightdetails.composable

import androidx.compose.runtime.Composable

internal object DetailSideSheetSingletons {
    val detailSideSheetLambda: @Composable () -> Unit = {}
}
