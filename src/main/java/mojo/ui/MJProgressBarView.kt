/*
 * Renders a full-width progress bar from a ProgressBarElement, using empty text for missing labels
 * and mapping the theme string to a ProgressBarTheme.
 */
package mojo.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSProgressBar
import com.renvarix.ui.platform.mojo.protocol.model.ProgressBarElement
import progressbar.ProgressBarTheme

@Composable
fun MJProgressBarView(model: ProgressBarElement) {
  val progressBarTheme = progressBarTheme(model.theme)

  val test =
    Modifier.fillMaxWidth().testTag("MJProgressBarView")
  // Percent is read on a 0–100 scale and divided by 100f, so 45 becomes 0.45; a missing percent
  // shows as 0.
  EGDSProgressBar(
    modifier = test,
    title = model.title.orEmpty(),
    description = model.description.orEmpty(),
    percent = (model.percent ?: 0) / 100f,
    theme = progressBarTheme,
    accessibilityLabel = model.accessibilityLabel.orEmpty())
}

/**
 * Only "muted" and "positive" are recognised; null or any other string, including a different
 * letter case, falls back to STANDARD.
 */
fun progressBarTheme(theme: String?): ProgressBarTheme =
  when (theme) {
    "muted" -> ProgressBarTheme.MUTED
    "positive" -> ProgressBarTheme.POSITIVE
    else -> ProgressBarTheme.STANDARD
  }
