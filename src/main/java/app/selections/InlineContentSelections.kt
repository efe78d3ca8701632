/*
 * Selects inlineContent, a non-null list of non-null items that may be empty. Each item reports
 * __typename and gets fields from at most one of two inline fragments: EGDSPlainText takes
 * PlainTextSelections, and IxveLorInlineLinkAnalytics takes InlineLinkSelections.
 */
package app.selections

import app.content.InlineContentType
import app.content.TitleSource
import egds.PlainTextSelections
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

object InlineContentSelections {
  /**
   * An item of any other type returns only its __typename.
   */
  val plainTextSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "EGDSPlainText",
      listOf("EGDSPlainText")
    ).selections(
      PlainTextSelections.getSelections()
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "IxveLorInlineLinkAnalytics",
      listOf("IxveLorInlineLinkAnalytics")
    ).selections(
      InlineLinkSelections.getSelections()
    ).build()
  )

  val rootSelections = listOf(
    FieldSelection.Builder(
      "inlineContent",
      GraphQLTypes.notNull(
        GraphQLTypes.list(
          GraphQLTypes.notNull(
            InlineContentType.type
          )
        )
      )
    ).selections(plainTextSelections).build()
  )

  fun getSelections(): List<Selection> = rootSelections
}
