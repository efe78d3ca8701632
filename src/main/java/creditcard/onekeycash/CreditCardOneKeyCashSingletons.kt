/*
 * Holds the default error-content lambdas, both of which render nothing. Because they live in a
 * single object, every caller gets the same instance on each recomposition.
 */
package creditcard.onekeycash

import androidx.compose.runtime.Composable

internal object CreditCardOneKeyCashSingletons {
    private val previewErrorContentRef: @Composable (Throwable) -> Unit = {}
    private val errorContentRef: @Composable (Throwable) -> Unit = {}

    val previewErrorContent: @Composable (Throwable) -> Unit
        get() = previewErrorContentRef

    /** Default error content of the section; renders nothing. */
    val errorContent: @Composable (Throwable) -> Unit
        get() = errorContentRef
}
