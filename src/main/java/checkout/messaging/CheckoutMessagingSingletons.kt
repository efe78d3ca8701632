package checkout.messaging

import androidx.compose.runtime.Composable

/**
 * Empty error-content lambdas for the checkout messaging composables.
 */
internal object CheckoutMessagingSingletons {
    /**
     * Default for errorContent, so every call without one reuses this same empty lambda instance.
     */
    val errorPlaceholder: @Composable (Throwable) -> Unit = {}
    val errorFallback: @Composable (Throwable) -> Unit = { _ ->
    }
}
