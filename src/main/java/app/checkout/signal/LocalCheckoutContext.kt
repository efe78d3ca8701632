package app.checkout.signal

import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * The checkout session of the screen, under the name its readers give it: [CheckoutContextLocal].
 */
val LocalCheckoutContext: ProvidableCompositionLocal<CheckoutSession> get() = CheckoutContextLocal
