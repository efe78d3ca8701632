/*
 * Selects a logo, a badge and a trigger, each through __typename plus one inline fragment that
 * reuses another object's list, alongside plain paragraph and heading fields. All five root fields
 * are nullable, so any of them may be absent. Fragment fields come back only when the concrete
 * type matches; otherwise the object carries just __typename.
 */
package app.selections

import app.content.BadgeSource
import app.content.BadgeStyle
import app.content.IxveLorLogoType
import app.content.TitleSource
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

/**
 * Logo, badge and transparency trigger. Here heading and paragraph are nullable, unlike in
 * IxveLorSelections2.
 */
object LogoBadgeSelections {
  /**
   * An IxveLorLogo result gets both image variants from ImageSelections.
   */
  val logoSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "IxveLorLogo",
      listOf("IxveLorLogo")
    ).selections(
      ImageSelections.getSelections()
    ).build()
  )

  /**
   * Unlike in IxveLorSelections2, the badge here goes through an EGDSStandardBadge fragment, which
   * draws text, theme and accessibility from TextThemeSelections.
   */
  val badgeSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "EGDSStandardBadge",
      listOf("EGDSStandardBadge")
    ).selections(
      TextThemeSelections.getSelections()
    ).build()
  )

  val triggerSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "DalvoVikTrigger",
      listOf("DalvoVikTrigger")
    ).selections(
      SkeletonContent.getSelections()
    ).build()
  )

  /**
   * The plain fields come first in this list, but rootSelections must still be declared after the
   * three lists it embeds.
   */
  val rootSelections = listOf(
    FieldSelection.Builder(
      "paragraph", TitleSource.type
    ).build(),
    FieldSelection.Builder(
      "heading", TitleSource.type
    ).build(),
    FieldSelection.Builder(
      "logo", IxveLorLogoType.type
    ).selections(logoSelections).build(),
    FieldSelection.Builder(
      "badge", BadgeStyle.type
    ).selections(badgeSelections).build(),
    FieldSelection.Builder(
      "dalvoVikTrigger", BadgeSource.type
    ).selections(triggerSelections).build()
  )

  fun getSelections(): List<Selection> = rootSelections
}
