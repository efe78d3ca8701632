/*
 * Selects day, month and year as non-null IntType fields, so a date object that is returned always
 * carries all three, while the enclosing field decides whether the date itself may be null.
 */
package app.selections

import app.content.IntType
import com.apollographql.apollo3.api.CompiledField as FieldSelection
import optionals.GraphQLTypes
import com.apollographql.apollo3.api.CompiledSelection as Selection

object DateSelections {
  val dateSelections = listOf(
    FieldSelection.Builder(
      "day",
      GraphQLTypes.notNull(
        IntType.type
      )
    ).build(),
    FieldSelection.Builder(
      "month",
      GraphQLTypes.notNull(
        IntType.type
      )
    ).build(),
    FieldSelection.Builder(
      "year",
      GraphQLTypes.notNull(
        IntType.type
      )
    ).build()
  )

  fun getSelections(): List<Selection> = dateSelections
}
