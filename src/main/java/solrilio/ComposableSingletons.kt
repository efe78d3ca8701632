package solrilio

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  /**
   * Default errorContent for SolriLioCarComponent; it draws nothing for the error.
   */
  val errorLambda: @Composable (Throwable) -> Unit = {}

  val fallbackLambda: @Composable (Throwable) -> Unit = {}
}
