/*
 * Holds two composable lambdas that take a Throwable and emit no UI.
 */
package checkout.payment.savedcard

import androidx.compose.runtime.Composable

internal object PaymentSavedCardContainerSingletons {
    val lambda1: @Composable (Throwable) -> Unit = { it: Throwable -> }

    val lambda2: @Composable (Throwable) -> Unit = { it: Throwable -> }
}
