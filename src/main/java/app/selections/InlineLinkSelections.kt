/*
 * Selects a nullable inlineLink, whose ComposeTracer fields apply only when its type is
 * EGDSInlineLink, plus a selectedAnalytics payload that is non-null here. InlineContentSelections
 * embeds this list for IxveLorInlineLinkAnalytics items.
 */
package app.selections

import app.content.AnalyticsPayloadType
import app.content.InlineLinkType
import app.content.TitleSource
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

object InlineLinkSelections {
  val linkSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "EGDSInlineLink",
      listOf("EGDSInlineLink")
    ).selections(
      ComposeTracer.getSelections()
    ).build()
  )

  val rootSelections = listOf(
    FieldSelection.Builder(
      "inlineLink", InlineLinkType.type
    ).selections(linkSelections).build(),
    FieldSelection.Builder(
      "selectedAnalytics", GraphQLTypes.notNull(
        AnalyticsPayloadType.type
      )
    ).build()
  )

  fun getSelections(): List<Selection> = rootSelections
}
