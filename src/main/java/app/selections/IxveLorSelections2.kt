/*
 * Builds the selection for a content unit with a required heading, paragraph, image and link, and
 * an optional trigger, badge, logo, beacons, video, call to action and analytics payloads. Most
 * nested fields pair a non-null __typename with one inline fragment that reuses another object's
 * list, so their fields arrive only when the concrete type matches; badge and beacons select plain
 * fields instead. rootSelections embeds every other list and must stay last, since object
 * properties initialize in declaration order.
 */
package app.selections

import app.content.AnalyticsPayloadType
import app.content.BadgeSource
import app.content.BadgeStyle
import app.content.BeaconUrlType
import app.content.BeaconsType
import app.content.ClientSideAnalyticsType
import app.content.CreditCardCtaActionFallback
import app.content.ImageType
import app.content.OverlayButtonType
import app.content.IxveLorLogoType
import app.content.IxveLorVideoType
import app.content.TitleSource
import app.content.UriType
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import fragments.LinkClickListener
import fragments.ClientSideAnalyticsSelections
import fragments.UriSelections
import egds.OverlayButtonSelections
import sponsored.SponsoredContentVideoSelections

object IxveLorSelections2 {
  /**
   * badge asks only for text, which may be null.
   */
  val textSelections = listOf(
    FieldSelection.Builder("text", TitleSource.type).build()
  )

  /**
   * image is non-null at the root, so a returned unit always has an image, but only one whose type
   * is Image gets LinkClickListener's fields.
   */
  val imageSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "Image",
      listOf("Image")
    ).selections(
      LinkClickListener.getSelections()
    ).build()
  )

  /**
   * An IxveLorLogo result pulls in both the standard and darkMode variants from ImageSelections.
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
   * Only a DalvoVikTrigger gets SkeletonContent's fields; the dalvoVikTrigger field itself may be
   * null.
   */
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

  val analyticsSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "ClientSideAnalytics",
      listOf("ClientSideAnalytics")
    ).selections(
      ClientSideAnalyticsSelections.getSelections()
    ).build()
  )

  val resourceSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "URI",
      listOf(
        "BasicURI",
        "ClipboardURI",
        "FBMessengerURI",
        "GenericURI",
        "GeoURI",
        "HttpURI",
        "MailToURI",
        "MobileAppURI",
        "RelativeURI",
        "SelfReferencedURI",
        "SimpleURI",
        "SMSToURI",
        "TelURI",
        "Uri",
        "WhatsappURI"
      )
    ).selections(
      UriSelections.getSelections()
    ).build()
  )

  /**
   * analytics and resource are both non-null, so a link, which is itself non-null here, always
   * carries both. resource goes through resourceSelections: for example, __typename MailToURI gets
   * UriSelections' fields, while a type outside the fifteen listed URI types returns just
   * __typename.
   */
  val linkSelections = listOf(
    FieldSelection.Builder(
      "analytics",
      GraphQLTypes.notNull(ClientSideAnalyticsType.type)
    ).selections(analyticsSelections).build(),
    FieldSelection.Builder(
      "resource",
      GraphQLTypes.notNull(UriType.type)
    ).selections(resourceSelections).build()
  )

  /**
   * video may be null; when its type is IxveLorVideo, it gets SponsoredContentVideoSelections'
   * fields.
   */
  val videoSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "IxveLorVideo",
      listOf("IxveLorVideo")
    ).selections(
      SponsoredContentVideoSelections.getSelections()
    ).build()
  )

  /**
   * callToAction is filled from OverlayButtonSelections only for an EGDSOverlayButton.
   */
  val callToActionSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "EGDSOverlayButton",
      listOf("EGDSOverlayButton")
    ).selections(
      OverlayButtonSelections.getSelections()
    ).build()
  )

  /**
   * The fields are declared as renderBeacons then viewabilityBeacon, the reverse of
   * ImageLinkCardSelections; viewabilityBeacon is the only nullable one of the two.
   */
  val beaconSelections = listOf(
    FieldSelection.Builder(
      "renderBeacons",
      GraphQLTypes.notNull(
        GraphQLTypes.list(
          GraphQLTypes.notNull(
            BeaconUrlType.type
          )
        )
      )
    ).build(),
    FieldSelection.Builder(
      "viewabilityBeacon",
      BeaconUrlType.type
    ).build()
  )

  /**
   * For example, a unit with no logo, video or callToAction still fits this selection because
   * those fields are nullable. A missing heading, paragraph, image or link breaks the non-null
   * rule for the unit.
   */
  val rootSelections = listOf(
    FieldSelection.Builder(
      "dalvoVikTrigger",
      BadgeSource.type
    ).selections(triggerSelections).build(),
    FieldSelection.Builder(
      "badge",
      BadgeStyle.type
    ).selections(textSelections).build(),
    FieldSelection.Builder(
      "heading", GraphQLTypes.notNull(
        TitleSource.type
      )
    ).build(),
    FieldSelection.Builder(
      "paragraph", GraphQLTypes.notNull(
        TitleSource.type
      )
    ).build(),
    FieldSelection.Builder(
      "image", GraphQLTypes.notNull(
        ImageType.type
      )
    ).selections(imageSelections).build(),
    FieldSelection.Builder(
      "logo", IxveLorLogoType.type
    ).selections(logoSelections).build(),
    FieldSelection.Builder(
      "link", GraphQLTypes.notNull(
        CreditCardCtaActionFallback.type
      )
    ).selections(linkSelections).build(),
    FieldSelection.Builder(
      "beacons", BeaconsType.type
    ).selections(beaconSelections).build(),
    FieldSelection.Builder(
      "video", IxveLorVideoType.type
    ).selections(videoSelections).build(),
    FieldSelection.Builder(
      "callToAction", OverlayButtonType.type
    ).selections(callToActionSelections).build(),
    FieldSelection.Builder(
      "presentedAnalytics", AnalyticsPayloadType.type
    ).build(),
    FieldSelection.Builder(
      "selectedAnalytics", AnalyticsPayloadType.type
    ).build()
  )

  fun getSelections(): List<Selection> = rootSelections
}
