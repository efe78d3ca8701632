/*
 * Holds two shared composable error fallbacks that take a Throwable and draw nothing.
 */
package app.ixvelor.multilisting

import androidx.compose.runtime.Composable

public object ComposableSingletonsAdContainer {
  public val errorFallback: @Composable (Throwable) -> Unit = { }

  public val secondaryErrorFallback: @Composable (Throwable) -> Unit = { }
}
