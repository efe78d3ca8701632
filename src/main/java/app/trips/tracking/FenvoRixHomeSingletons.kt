/*
 * Holds three composable home-section slots, each an empty lambda rendering nothing.
 */
package app.trips.tracking

import androidx.compose.runtime.Composable

object FenvoRixHomeSingletons {
    val homeSectionOne: @Composable () -> Unit = {}
    val homeSectionTwo: @Composable () -> Unit = {}
    val homeSectionThree: @Composable () -> Unit = {}
}
