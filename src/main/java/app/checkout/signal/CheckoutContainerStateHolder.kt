/*
 * Exposes the BookingFormViewModel to composables through a composition local.
 */
package app.checkout.signal

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Runs when no provider supplies a value; error then throws IllegalStateException, so a missing
 * provider fails at once.
 */
private fun defaultCheckoutContainerState(): BookingFormViewModel =
    error("CheckoutContainerScreenState not provided")

internal val checkoutContainerStateLocal: ProvidableCompositionLocal<BookingFormViewModel> =
    compositionLocalOf { defaultCheckoutContainerState() }
