/*
 * Describes the GraphQL operation that loads an activity's static detail sections and its
 * maxAttachSavings value. It exposes a fixed id, name and document. Variable writing is passed to
 * StaticDetailsVariablesSerializer, and response parsing is passed to StaticDetailsDataAdapter
 * through adapter(). rootField() is built from the selections listed by
 * StaticDetailsResponseAdapter.Data, so that adapter and the document must describe the same
 * fields. Queries whose context, activityId and dateRange are all equal compare equal and hash
 * alike.
 */
package activity

import activity.adapter.StaticDetailsDataAdapter
import activity.adapter.StaticDetailsVariablesSerializer
import activity.query2.StaticDetailsResponseAdapter
import detailsfragment.ActivityStaticDetailsSectionFragment
import app.content.ActivityDateRangeInput
import app.content.ContextInput2
import app.content.CustomScalarTypes
import pc.a_2
import pc.b_2
import pc.c0_2
import pc.t_2
import pc.w0_2
import pc.z0_2
import tc.g_2

/**
 * dateRange matches the only variable the document declares without "!", so it is the only input
 * the server accepts as absent. context and activityId are required there.
 */
class StaticDetailsQuery(
    val context: ContextInput2,
    val activityId: String,
    val dateRange: w0_2<ActivityDateRangeInput>
) : z0_2<StaticDetailsQuery.Data> {
  /**
   * The three accessors return the companion constants unchanged, so every instance reports the
   * same operation.
   */
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME
  override fun document(): String = QUERY_DOCUMENT

  /**
   * Passes the key "data", the Query type and the selections of StaticDetailsResponseAdapter.Data
   * into a builder chain. If fields are added to QUERY_DOCUMENT without updating those selections,
   * the two no longer match.
   */
  override fun rootField(): t_2 =
      t_2.a_2(
              "data",
              CustomScalarTypes.Query.type()).e(StaticDetailsResponseAdapter.Data.selections()).c()

  /**
   * Forwards the writer, this query, the scalar adapters and the withDefaultValues flag unchanged.
   * The serializer decides how each of the three fields, including dateRange, is written.
   */
  override fun serializeVariables(
      writer: g_2,
      customScalarAdapters: c0_2,
      withDefaultValues: Boolean
  ) {
    StaticDetailsVariablesSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Wraps the StaticDetailsDataAdapter singleton with fixed extra arguments, so each call builds
   * its result from the same adapter.
   */
  override fun adapter(): a_2<Data> =
      b_2.d(StaticDetailsDataAdapter, false, 1, null)

  /**
   * Compares the same three fields that hashCode combines. Changing one without the other would
   * break the hash contract.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other)
    {
        return true
    }
    if (other !is StaticDetailsQuery)
    {
        return false
    }
    if (context != other.context)
    {
        return false
    }
    if (activityId != other.activityId)
    {
        return false
    }
    if (dateRange != other.dateRange)
    {
        return false
    }
    return true
  }

  /**
   * Combines the field hashes left to right with the multiplier 31. For example, hashes 1, 2 and 3
   * give (1*31+2)*31+3 = 33*31+3 = 1026.
   */
  override fun hashCode(): Int = (context.hashCode() * 31 + activityId.hashCode()) * 31 + dateRange.hashCode()

  /**
   * Lists all three inputs, with dateRange printed through its own toString.
   */
  override fun toString(): String
   = "StaticDetailsQuery(context=" + context + ", activityId=" + activityId + ", dateRange=" + dateRange + ")"

  /**
   * Root of the parsed response. It holds the single activityInfo field requested by the query.
   */
  data class Data(
      val activityInfo: ActivityInfo
  ) : z0_2.a_2

  /**
   * staticDetails is nullable and presentation is not, so a response without presentation can't
   * fill this class. __typename is kept because the document asks for it at this level.
   */
  data class ActivityInfo(
      val staticDetails: StaticDetails?,
      val presentation: Presentation,
      val __typename: String
  )

  /**
   * Pairs the concrete type name with the parsed section fragment. The fragment's fields come from
   * the sections selection in the document.
   */
  data class StaticDetails(
      val __typename: String,
      val activityStaticDetailsSectionFragment: ActivityStaticDetailsSectionFragment
  )

  /**
   * maxAttachSavings is nullable, so a response that omits it or sends null still fits this class.
   */
  data class Presentation(
      val maxAttachSavings: Int?
  )

  companion object {
    /**
     * Returned by id() and kept next to the name and document that describe the same operation.
     */
    const val OPERATION_ID: String = "759b58e0268be399f2ac0b12096fac410daa211f75ee71f4cbefba8192001a3d"
    const val OPERATION_NAME: String = "StaticDetailsQuery"

    /**
     * Holds the operation and every fragment that ActivityStaticDetailsSectionFragment reaches,
     * directly or through other fragments, because GraphQL needs each spread fragment defined in
     * the same document. Several fields are aliased, such as markSize, linkTextSize, linkIcon,
     * linkAction, link and itineraryCardContents. Their values arrive under the alias rather than
     * the field name, so parsing code must look them up by alias. The literal is built in a
     * getter, so each call returns it anew instead of storing it in a field.
     */
    val QUERY_DOCUMENT: String
      get() = "query StaticDetailsQuery(\$context: ContextInput!, \$activityId: String!, \$dateRange: ActivityDateRangeInput) { activityInfo(context: \$context, activityId: \$activityId, dateRange: \$dateRange) { staticDetails { __typename ...ActivityStaticDetailsSectionFragment } presentation { maxAttachSavings } __typename } }  fragment egdsHeading on EGDSHeading { text headingType accessibility }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment egdsExpandoPeekFragment on EGDSExpandoPeek { expandedLabel collapsedLabel expanded collapseAnalytics { __typename ...clientSideAnalytics } expandAnalytics { __typename ...clientSideAnalytics } expandedAccessibilityText collapsedAccessibilityText items lines }  fragment icon on Icon { id description size token theme title spotLight }  fragment httpURI on HttpURI { value relativePath }  fragment mark on Mark { __typename description token url { __typename ...httpURI } markSize: size }  fragment UIGraphicFragment on UIGraphic { __typename ... on Icon { __typename ...icon } ... on Illustration { description id link: url } ... on Mark { __typename ...mark } }  fragment egdsGraphicText on EGDSGraphicText { text graphic { __typename ...UIGraphicFragment } trailingGraphics { __typename ...UIGraphicFragment } }  fragment egdsPlainText on EGDSPlainText { text accessibility }  fragment egdsStylizedText on EGDSStylizedText { text theme weight size accessibility }  fragment egdsIconText on EGDSIconText { icon { __typename ...icon } text __typename }  fragment egdsParagraph on EGDSParagraph { text style }  fragment geoURI on GeoURI { latitude longitude uncertainty }  fragment mailToURI on MailToURI { emailAddress }  fragment telURI on TelURI { phoneNumber }  fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI }  fragment uiLinkAction on UILinkAction { accessibility resource { __typename ...uri } target analytics { __typename ...clientSideAnalytics } }  fragment egdsStandardLink on EGDSStandardLink { text disabled linkTextSize: size iconPosition linkIcon: icon { __typename ...icon } linkAction: action { __typename ...uiLinkAction } egdsElementId }  fragment egdsInlineLink on EGDSInlineLink { text disabled linkTextSize: size linkAction: action { __typename ...uiLinkAction } }  fragment egdsSpannableText on EGDSSpannableText { contents { __typename ...egdsHeading ...egdsIconText ...egdsPlainText ...egdsParagraph ...egdsStylizedText ...egdsStandardLink ...egdsInlineLink ...egdsGraphicText } inlineContent { __typename ...egdsGraphicText ...egdsPlainText ...egdsHeading ...egdsStandardLink ...egdsInlineLink ...egdsStylizedText } text }  fragment egdsTextWrapper on EGDSText { __typename ...egdsHeading ...egdsGraphicText ...egdsPlainText ...egdsStylizedText ...egdsIconText ...egdsParagraph ...egdsStandardLink ...egdsSpannableText ...egdsInlineLink }  fragment ActivityCardTextContentFragment on ActivityCardTextContent { expando { __typename ...egdsExpandoPeekFragment } heading { __typename ...egdsHeading } items { __typename ...egdsTextWrapper } }  fragment egdsNestedLevelOneStandardListItem on EGDSNestedLevelOneStandardListItem { text style }  fragment egdsNestedLevelOneIconListItem on EGDSNestedLevelOneIconListItem { text style icon { __typename ...icon } }  fragment egdsNestedLevelOneList on EGDSNestedLevelOneList { size type items { __typename ...egdsNestedLevelOneStandardListItem ...egdsNestedLevelOneIconListItem } }  fragment egdsTextStandardListItem on EGDSTextStandardListItem { text subText style nestedLevelOneList { __typename ...egdsNestedLevelOneList } }  fragment homeTextLinkListItem on HomeTextLinkListItem { text subText action { __typename ...uiLinkAction } }  fragment egdsTextIconListItem on EGDSTextIconListItem { text style icon { __typename ...icon } nestedLevelOneList { __typename ...egdsNestedLevelOneList } }  fragment egdsTextIconLinkListItem on EGDSTextIconLinkListItem { action { accessibility analytics { __typename ...clientSideAnalytics } resource { __typename ...uri } target } icon { __typename ...icon } text }  fragment egdsUnorderedList on EGDSUnorderedList { size listItems { __typename ...egdsTextStandardListItem ...homeTextLinkListItem ...egdsTextIconListItem ...egdsTextIconLinkListItem } __typename }  fragment egdsBulletedList on EGDSBulletedList { egdsElementId size listItems { __typename ...egdsTextStandardListItem } __typename }  fragment egdsTextIconsList on EGDSTextIconList { listItems { __typename ...egdsTextIconListItem } size __typename }  fragment egdsTextList on EGDSTextList { __typename ...egdsUnorderedList ...egdsBulletedList ...egdsTextIconsList }  fragment ActivityCardTextListContentFragment on ActivityCardTextListContent { expando { __typename ...egdsExpandoPeekFragment } icon { __typename ...icon } heading { __typename ...egdsHeading } list { __typename ...egdsTextList } }  fragment ActivityCardHtmlContentFragment on ActivityCardHtmlContent { expando { __typename ...egdsExpandoPeekFragment } heading { __typename ...egdsHeading } text }  fragment ActivityStaticDetailsCardFragment on ActivityStaticDetailsCard { heading { __typename ...egdsHeading } content { __typename ...ActivityCardTextContentFragment ...ActivityCardTextListContentFragment ...ActivityCardHtmlContentFragment } __typename }  fragment ActivityItineraryStopLocationContentFragment on ActivityItineraryStopLocationContent { icon { __typename ...icon } heading { __typename ...egdsHeading } list { __typename ...egdsTextList } textV2 { __typename ...egdsTextWrapper } __typename }  fragment egdsExpandoListItemFragment on EGDSExpandoListItem { collapseAnalytics { __typename ...clientSideAnalytics } collapsedLabel expandAnalytics { __typename ...clientSideAnalytics } expandedLabel expanded }  fragment ActivityItineraryCardHopOnHopOffContentFragment on ActivityItineraryCardHopOnHopOffContent { stops { __typename ...ActivityItineraryStopLocationContentFragment } features { __typename ...egdsTextIconsList } schedule { __typename ...ActivityCardTextContentFragment } pointsOfInterest { __typename ...ActivityCardTextListContentFragment } expando { __typename ...egdsExpandoListItemFragment } __typename }  fragment ActivityItineraryCardStandardContentFragment on ActivityItineraryCardStandardContent { stops { __typename ...ActivityItineraryStopLocationContentFragment } menu { __typename ...ActivityCardTextListContentFragment } expando { __typename ...egdsExpandoPeekFragment } __typename }  fragment ActivityItineraryCardMultiDayContentFragment on ActivityItineraryCardMultiDayContent { stops { __typename ...ActivityItineraryStopLocationContentFragment } features { __typename ...egdsTextIconsList } expando { __typename ...egdsExpandoListItemFragment } __typename }  fragment ActivityItineraryCardFragment on ActivityItineraryCard { heading { __typename ...egdsHeading } itineraryCardContents: contents { __typename ...ActivityItineraryCardHopOnHopOffContentFragment ...ActivityItineraryCardStandardContentFragment ...ActivityItineraryCardMultiDayContentFragment } __typename }  fragment ActivityStaticDetailsSectionFragment on ActivityStaticDetailsComponent { sections { __typename ...ActivityStaticDetailsCardFragment ...ActivityItineraryCardFragment } __typename }"
  }
}
