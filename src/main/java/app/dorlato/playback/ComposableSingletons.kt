package app.dorlato.playback

import androidx.compose.runtime.Composable

// NOTE: Nested @Composable lambdas are lifted into this class during compose compilation.
internal object ComposableSingletons {
  /**
   * Both lambdas take a Throwable and draw nothing, so an error shows no content.
   */
  val `playbackQueryContent`: @Composable (Throwable) -> Unit = { it: Throwable ->
  }
  val `playbackQueryContentAlt`: @Composable (Throwable) -> Unit = { it: Throwable ->
  }
}
