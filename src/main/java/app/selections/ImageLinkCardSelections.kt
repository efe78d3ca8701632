/*
 * Builds the selection for a card with a heading, a paragraph, an optional logo, badge, trigger,
 * link and beacons, and a required list of tiles. Data nests deepest along tilesWithWrapper, then
 * imageLinkCard, link and image, where an Image result picks up LinkClickListener's fields. Each
 * nested object starts with __typename and one inline fragment, so fragment fields arrive only
 * when the concrete type matches. Every list is declared above the list that embeds it because
 * object properties initialize top to bottom, and rootSelections is what getSelections returns.
 */
package app.selections

import app.content.AnalyticsPayloadType
import app.content.BadgeSource
import app.content.BadgeStyle
import app.content.BeaconUrlType
import app.content.BeaconsType
import app.content.ClientSideAnalyticsType
import app.content.CreditCardCtaActionFallback
import app.content.ImageLinkCardType
import app.content.ImageLinkType
import app.content.ImageType
import app.content.IxveLorLogoType
import app.content.TileWrapperType
import app.content.TitleSource
import app.content.UriType
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import fragments.LinkClickListener
import fragments.ClientSideAnalyticsSelections
import fragments.UriSelections

object ImageLinkCardSelections {
  /**
   * Both fields are requested for any beacons object. viewabilityBeacon may be null, and
   * renderBeacons may be an empty list, but neither that list nor its items may be null.
   */
  val beaconSelections = listOf(
    FieldSelection.Builder(
      "viewabilityBeacon", BeaconUrlType.type
    ).build(),
    FieldSelection.Builder(
      "renderBeacons", GraphQLTypes.notNull(
        GraphQLTypes.list(
          GraphQLTypes.notNull(
            BeaconUrlType.type
          )
        )
      )
    ).build()
  )

  /**
   * When analytics comes back as ClientSideAnalytics, it gets ClientSideAnalyticsSelections'
   * fields; the field itself is declared non-null in resourceSelections.
   */
  val clientAnalyticsSelections = listOf(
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

  /**
   * Lists the same fifteen URI types as IxveLorSelections2.resourceSelections. A type
   * missing from the list returns only __typename.
   */
  val uriSelections = listOf(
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
   * These are the selections for the root link field. analytics and resource are both non-null, so
   * a link that is returned always carries both, while link itself may be null at the root.
   */
  val resourceSelections = listOf(
    FieldSelection.Builder(
      "analytics", GraphQLTypes.notNull(
        ClientSideAnalyticsType.type
      )
    ).selections(clientAnalyticsSelections).build(),
    FieldSelection.Builder(
      "resource", GraphQLTypes.notNull(
        UriType.type
      )
    ).selections(uriSelections).build()
  )

  /**
   * This list reuses ImageSelections, so an IxveLorLogo result brings both its standard and
   * darkMode image variants.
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
   * image is non-null inside link, so any ImageLinkType that is returned always has an image
   * object to test against the Image fragment.
   */
  val linkImageSelections = listOf(
    FieldSelection.Builder(
      "image", GraphQLTypes.notNull(
        ImageType.type
      )
    ).selections(imageSelections).build()
  )

  val linkSelections = listOf(
    FieldSelection.Builder(
      "description", TitleSource.type
    ).build(),
    FieldSelection.Builder(
      "title", TitleSource.type
    ).build(),
    FieldSelection.Builder(
      "link", GraphQLTypes.notNull(
        ImageLinkType.type
      )
    ).selections(linkImageSelections).build()
  )

  /**
   * Each tile asks for its own selectedAnalytics. It is separate from the root field of the same
   * name because the two sit at different levels of the response.
   */
  val cardSelections = listOf(
    FieldSelection.Builder(
      "imageLinkCard", GraphQLTypes.notNull(
        ImageLinkCardType.type
      )
    ).selections(linkSelections).build(),
    FieldSelection.Builder(
      "selectedAnalytics", AnalyticsPayloadType.type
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
   * The badge here selects only accessibility, whereas IxveLorSelections2 selects text for the
   * same BadgeStyle field.
   */
  val badgeSelections = listOf(
    FieldSelection.Builder(
      "accessibility", TitleSource.type
    ).build()
  )

  /**
   * heading, paragraph and tilesWithWrapper are the non-null fields at this level;
   * tilesWithWrapper may be empty but holds no null tiles.
   */
  val rootSelections = listOf(
    FieldSelection.Builder(
      "dalvoVikTrigger", BadgeSource.type
    ).selections(triggerSelections).build(),
    FieldSelection.Builder(
      "badge", BadgeStyle.type
    ).selections(badgeSelections).build(),
    FieldSelection.Builder(
      "beacons", BeaconsType.type
    ).selections(beaconSelections).build(),
    FieldSelection.Builder(
      "heading", GraphQLTypes.notNull(
        TitleSource.type
      )
    ).build(),
    FieldSelection.Builder(
      "link", CreditCardCtaActionFallback.type
    ).selections(resourceSelections).build(),
    FieldSelection.Builder(
      "logo", IxveLorLogoType.type
    ).selections(logoSelections).build(),
    FieldSelection.Builder(
      "paragraph", GraphQLTypes.notNull(
        TitleSource.type
      )
    ).build(),
    FieldSelection.Builder(
      "tilesWithWrapper", GraphQLTypes.notNull(
        GraphQLTypes.list(
          GraphQLTypes.notNull(
            TileWrapperType.type
          )
        )
      )
    ).selections(cardSelections).build(),
    FieldSelection.Builder(
      "presentedAnalytics", AnalyticsPayloadType.type
    ).build(),
    FieldSelection.Builder(
      "selectedAnalytics", AnalyticsPayloadType.type
    ).build()
  )

  fun getSelections(): List<Selection> = rootSelections
}
