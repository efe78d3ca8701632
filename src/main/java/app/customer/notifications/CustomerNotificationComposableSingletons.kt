/*
 * Wraps errorContent and previewErrorContent in two composable lambdas that each take a Throwable;
 * both target functions have empty bodies.
 */
package app.customer.notifications

import androidx.compose.runtime.Composable

internal object CustomerNotificationComposableSingletons {
  internal val errorContentLambda = @Composable { it: Throwable -> errorContent(it) }

  internal val errorContentPreviewLambda = @Composable { it: Throwable -> previewErrorContent(it)
  }
}

@Composable
public fun errorContent(it: Throwable) {
}

@Composable
private fun previewErrorContent(it: Throwable) {
}
