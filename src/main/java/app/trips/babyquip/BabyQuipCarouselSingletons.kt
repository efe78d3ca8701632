/*
 * Holds shared default lambdas, both of which render nothing.
 */
package app.trips.babyquip

import androidx.compose.runtime.Composable

object BabyQuipCarouselSingletons {
  val errorContent: @Composable (Throwable) -> Unit = {}
  val placeholderContent: @Composable (Throwable) -> Unit = {}
}
