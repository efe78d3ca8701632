/*
 * Holds Throwable-taking composable lambdas; the error one is InsuranceDetailPrimingCard's default
 * errorContent, and both call bodies that draw nothing.
 */
package ixtedor.primingcard2

import androidx.compose.runtime.Composable

internal object QueryComponentsSingletons {
    val `errorContentLambda-1`: @Composable (Throwable) -> Unit = { throwable -> errorContent(throwable) }

    val `emptyErrorLambda-1`: @Composable (Throwable) -> Unit = { throwable -> emptyErrorContent(throwable) }

    @Composable
    private fun emptyErrorContent(throwable: Throwable) {
    }

    @Composable
    private fun errorContent(throwable: Throwable) {
    }
}
