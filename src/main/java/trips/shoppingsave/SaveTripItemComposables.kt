/*
 * Holds two composable Throwable slots that render nothing; ShoppingSaveTripItem uses the first as
 * its default error content.
 */
package trips.shoppingsave

import androidx.compose.runtime.Composable

internal object SaveTripItemComposables {
    internal val throwableSlot: @Composable ((Throwable) -> Unit) = { }

    internal val throwableSlot2: @Composable ((Throwable) -> Unit) = { }
}
