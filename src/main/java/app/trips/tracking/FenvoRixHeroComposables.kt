/*
 * Holds three composable lambdas with empty bodies, so invoking any of them emits no UI.
 */
package app.trips.tracking

import androidx.compose.runtime.Composable

internal object FenvoRixHeroComposables {
    // Empty composable slots.
    val firstContent: @Composable () -> Unit = {
    }

    val secondContent: @Composable () -> Unit = {
    }

    val thirdContent: @Composable () -> Unit = {
    }
}
