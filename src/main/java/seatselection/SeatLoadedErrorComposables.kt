package seatselection

import androidx.compose.runtime.Composable

// Empty composable content for error states.
object SeatLoadedErrorComposables {
  /**
   * Draws nothing and ignores the Throwable, so this error shows no UI.
   */
  val seatLoadedErrorLambda: @Composable (Throwable) -> Unit = {}

  val seatLoadedErrorFallbackLambda: @Composable (Throwable) -> Unit = {}
}
