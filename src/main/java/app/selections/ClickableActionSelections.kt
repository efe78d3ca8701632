/*
 * Describes the fields requested for a clickable action: text labels, a required disabled flag,
 * and three nullable nested objects for action, icon and tracking. actionSelections and
 * iconSelections each pair __typename with one inline fragment that reuses another object's
 * selection list. trackingSelections asks for plain fields with no type check. rootSelections is
 * what getSelections returns, and it must stay below the three lists it embeds, since object
 * properties initialize in declaration order.
 */
package app.selections

import app.content.AnalyticsPayloadType
import app.content.BeaconUrlType
import app.content.BooleanType
import app.content.ClickActionType
import app.content.IconType
import app.content.TitleSource
import app.content.TrackingType
import icons.IconSelections
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import sponsored.SponsoredContentClickActionSelections

object ClickableActionSelections {
  /**
   * The IxveLorClickAction condition is met by three concrete types:
   * CriteriaUpdateAction, IxveLorUILinkAnalytics and UILinkAction. Any other action type
   * carries only __typename.
   */
  val actionSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "IxveLorClickAction",
      listOf(
        "CriteriaUpdateAction",
        "IxveLorUILinkAnalytics",
        "UILinkAction"
      )
    ).selections(
      SponsoredContentClickActionSelections.getSelections()
    ).build()
  )

  /**
   * Only an object whose __typename is Icon gets IconSelections' fields; any other icon type
   * carries only __typename.
   */
  val iconSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "Icon",
      listOf("Icon")
    ).selections(
      IconSelections.getSelections()
    ).build()
  )

  /**
   * urls is a non-null list of non-null BeaconUrlType items, so an empty list is allowed but a
   * null list or a null entry is not; analytics may be null.
   */
  val trackingSelections = listOf(
    FieldSelection.Builder(
      "analytics",
      AnalyticsPayloadType.type
    ).build(),
    FieldSelection.Builder(
      "urls",
      GraphQLTypes.notNull(
        GraphQLTypes.list(
          GraphQLTypes.notNull(
            BeaconUrlType.type
          )
        )
      )
    ).build()
  )

  /**
   * disabled is the only non-null field at this level; the other five may be null.
   */
  val rootSelections = listOf(
    FieldSelection.Builder(
      "accessibility", TitleSource.type
    ).build(),
    FieldSelection.Builder(
      "disabled", GraphQLTypes.notNull(
        BooleanType.type
      )
    ).build(),
    FieldSelection.Builder(
      "primary", TitleSource.type
    ).build(),
    FieldSelection.Builder(
      "action", ClickActionType.type
    ).selections(actionSelections).build(),
    FieldSelection.Builder(
      "icon", IconType.type
    ).selections(iconSelections).build(),
    FieldSelection.Builder(
      "tracking", TrackingType.type
    ).selections(trackingSelections).build()
  )

  fun getSelections(): List<Selection> = rootSelections
}
