/*
 * Supplies the checkout session to Compose; reading it with no provider runs
 * defaultCheckoutContext, which throws IllegalStateException.
 */
package app.checkout.signal

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public val CheckoutContextLocal: ProvidableCompositionLocal<CheckoutSession> =
    compositionLocalOf { defaultCheckoutContext() }

private fun defaultCheckoutContext(): CheckoutSession {
    error("No Checkout Context Provider available")
}
