package checkoutcontext

import androidx.compose.runtime.ProvidableCompositionLocal
import app.checkout.signal.CheckoutContextLocal
import app.checkout.signal.CheckoutSession

/**
 * The composition local of the checkout session that the checkout's modules run in.
 */
fun getCheckoutContext(): ProvidableCompositionLocal<CheckoutSession> = CheckoutContextLocal
