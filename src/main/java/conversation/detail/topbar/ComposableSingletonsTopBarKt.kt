/*
 * Holds two replaceable composable error renderers that take a Throwable and render nothing by
 * default.
 */
package conversation.detail.topbar

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTopBarKt {
  /**
   * JvmField exposes the var as a plain field, without getter or setter.
   */
  @JvmField
  var lambda1: @Composable (Throwable) -> Unit = { }

  @JvmField
  public var lambda2: @Composable (Throwable) -> Unit = { }
}
