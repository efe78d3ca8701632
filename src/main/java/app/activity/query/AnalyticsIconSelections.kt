/*
 * Builds the GraphQL selection set for an element with a title, accessibility text, a required
 * icon and optional analytics. Each object field is narrowed by __typename plus an inline fragment
 * onto one concrete type.
 */
package app.activity.query

import app.content.IconType
import app.content.AnalyticsType
import app.content.TitleSource
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import common.IconSelections

public object AnalyticsIconSelections {
  public val analyticsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("ActivityClickstreamAnalytics", listOf("ActivityClickstreamAnalytics")).selections(ClickstreamAnalyticsSelections.selections).build())

  public val iconSelections: List<Selection> = listOf(FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("Icon", listOf("Icon")).selections(IconSelections.selections).build())

  /**
   * analytics is the only field without nonNull, so callers must handle it being missing. icon
   * reuses the common IconSelections through the fragment declared above.
   */
  public val selections: List<Selection> = listOf(FieldSelection.Builder("accessibility", GraphQLTypes.nonNull(TitleSource.type)).build(), FieldSelection.Builder("analytics", AnalyticsType.type).selections(analyticsSelections).build(), FieldSelection.Builder("icon", GraphQLTypes.nonNull(IconType.type)).selections(iconSelections).build(), FieldSelection.Builder("title", GraphQLTypes.nonNull(TitleSource.type)).build())
}
