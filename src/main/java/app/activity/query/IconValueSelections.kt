/*
 * Builds the GraphQL selection set for a value with an optional icon and required client-side
 * analytics. It reuses the common icon and analytics selections through __typename-guarded inline
 * fragments, declared before the list that uses them.
 */
package app.activity.query

import app.content.ClientSideAnalyticsType
import app.content.IconType
import app.content.TitleSource
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import common.ClientSideAnalyticsSelections
import common.IconSelections

public object IconValueSelections {
  public val iconSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("Icon",
      listOf("Icon")).selections(IconSelections.selections).build())

  public val analyticsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("ClientSideAnalytics",
      listOf("ClientSideAnalytics")).selections(ClientSideAnalyticsSelections.selections).build())

  /**
   * value and icon lack nonNull and may be null. Only analytics is marked non-null, and it is also
   * the only field whose fragment targets ClientSideAnalytics.
   */
  public val selections: List<Selection> = listOf(FieldSelection.Builder("value", TitleSource.type).build(),
      FieldSelection.Builder("icon", IconType.type).selections(iconSelections).build(),
      FieldSelection.Builder("analytics", GraphQLTypes.nonNull(ClientSideAnalyticsType.type)).selections(analyticsSelections).build())
}
