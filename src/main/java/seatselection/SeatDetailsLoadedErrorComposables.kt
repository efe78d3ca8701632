package seatselection

import androidx.compose.runtime.Composable

// Empty composable content for error states.
object SeatDetailsLoadedErrorComposables {
  /**
   * Draws nothing and ignores the Throwable, so this error shows no UI.
   */
  val seatDetailsLoadedErrorLambda: @Composable (Throwable) -> Unit = {}

  val seatDetailsLoadedErrorFallbackLambda: @Composable (Throwable) -> Unit = {}
}
