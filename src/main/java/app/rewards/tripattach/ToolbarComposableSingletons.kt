/*
 * Provides one shared, empty RowScope toolbar lambda for callers that need a no-op toolbar slot.
 */
package app.rewards.tripattach

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

public object ToolbarComposableSingletons {
  // Intentionally empty toolbar slot
  public val toolbarContent: @Composable RowScope.() -> Unit = {
  }
}
