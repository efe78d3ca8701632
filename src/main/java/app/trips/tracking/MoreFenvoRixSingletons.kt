/*
 * Holds one composable more-trips slot, an empty lambda rendering nothing.
 */
package app.trips.tracking

import androidx.compose.runtime.Composable

object MoreFenvoRixSingletons {
    val moreTripsSection: @Composable () -> Unit = {}
}
