/*
 * Selects three nullable fields, text, theme and accessibility, with no __typename;
 * LogoBadgeSelections applies them under its EGDSStandardBadge fragment.
 */
package app.selections

import app.content.TitleSource
import com.apollographql.apollo3.api.CompiledField as FieldSelection
import com.apollographql.apollo3.api.CompiledSelection as Selection

object TextThemeSelections {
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
