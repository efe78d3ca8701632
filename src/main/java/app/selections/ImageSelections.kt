/*
 * Selects the standard and darkMode variants of a logo image, both with the same shape: a required
 * description, an optional url whose value is required once url is present, and an optional size.
 * Each variant has its own value list, so the two can be changed independently.
 */
package app.selections

import app.content.ImageUrlType
import app.content.LogoImageType
import app.content.TitleSource
import com.apollographql.apollo3.api.CompiledField as FieldSelection
import optionals.GraphQLTypes
import com.apollographql.apollo3.api.CompiledSelection as Selection

object ImageSelections {
  val valueSelections = listOf(
    FieldSelection.Builder(
      "value", GraphQLTypes.notNull(TitleSource.type)
    ).build()
  )

  val standardSelections = listOf(
    FieldSelection.Builder(
      "description", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    FieldSelection.Builder(
      "url", ImageUrlType.type
    ).selections(valueSelections).build(),
    FieldSelection.Builder(
      "size", TitleSource.type
    ).build()
  )

  val darkValueSelections = listOf(
    FieldSelection.Builder(
      "value", GraphQLTypes.notNull(TitleSource.type)
    ).build()
  )

  val darkModeSelections = listOf(
    FieldSelection.Builder(
      "description", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    FieldSelection.Builder(
      "url", ImageUrlType.type
    ).selections(darkValueSelections).build(),
    FieldSelection.Builder(
      "size", TitleSource.type
    ).build()
  )

  /**
   * Both variants are nullable, so a response may carry one, both or neither; getSelections
   * returns this list.
   */
  val rootSelections = listOf(
    FieldSelection.Builder(
      "standard", LogoImageType.type
    ).selections(standardSelections).build(),
    FieldSelection.Builder(
      "darkMode", LogoImageType.type
    ).selections(darkModeSelections).build()
  )

  fun getSelections(): List<Selection> = rootSelections
}
