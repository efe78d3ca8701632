package giftcard

import androidx.compose.runtime.Composable

// Error content lambdas that render nothing.
object ErrorSingletons {

    /**
     * Default errorContent of GiftCardModule; the throwable is ignored.
     */
    val errorLambda1: @Composable (Throwable) -> Unit = {}

    val errorLambda2: @Composable (Throwable) -> Unit = {}
}
