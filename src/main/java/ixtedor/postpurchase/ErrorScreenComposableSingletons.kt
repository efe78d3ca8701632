package ixtedor.postpurchase

import androidx.compose.runtime.Composable

internal object ErrorScreenComposableSingletons {
    // Default error handler of PostPurchaseErrorScreen; renders nothing
    @JvmField
    val errorLambdaSecondary: @Composable ((Throwable) -> Unit) = { }

    /**
     * Renders nothing for any throwable, like errorLambdaSecondary.
     */
    @JvmField
    val errorLambdaPrimary: @Composable ((Throwable) -> Unit) = { }
}
