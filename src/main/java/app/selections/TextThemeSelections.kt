package app.selections

import app.content.TitleSource
import optionals.FieldSelection
import optionals.Selection

object TextThemeSelections {
  /**
   * All three fields are nullable, so any of them may be missing.
   */
  val rootSelections = listOf(
    FieldSelection.Builder(
      "text", TitleSource.type
    ).build(),
    FieldSelection.Builder(
      "theme", TitleSource.type
    ).build(),
    FieldSelection.Builder(
      "accessibility", TitleSource.type
    ).build()
  )

  fun getSelections(): List<Selection> = rootSelections
}
