/*
 * Builds, once on first access, a fixed GraphQL selection tree for a sponsored advertiser item
 * from its own private lists rather than references into IxveLorSelections. Each object field at
 * the root takes a nested list. Most of these lists gate their fields behind an inline fragment on
 * the runtime __typename, so a response of another type carries only __typename. The
 * callToActionWithWrapper branch leads to an EGDSInlineLink gate, and the link branch leads to
 * analytics and URI gates. selectedAnalytics is picked twice, as separate fields: once at the root
 * and once inside callToActionWithWrapper.
 */
package app.selections

import app.content.BadgeStyle
import app.content.BadgeSource
import content.BeaconsField
import content.CallToAction
import content.CallToActionWithWrapper
import content.ClientAnalytics
import content.LogoImage
import content.PresentedAnalytics
import content.ResourceUri
import app.content.CreditCardCtaActionFallback
import app.content.TitleSource
import fragments.ClientSideAnalyticsFragment
import fragments.UriFragment
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import shared.InlineLinkFragment

/**
 * Selection tree for a sponsored advertiser item. Compared with IxveLorSelections, the
 * root adds advertiserName and selectedAnalytics and replaces callToAction, clickAction and
 * clickActionWrapper with callToActionWithWrapper.
 */
object SponsoredAdvertiserSelections {

    /**
     * This is the same as badgeSelections in IxveLorSelections, and the badge is non-null
     * in both roots. Change them together.
     */
    private val badgeSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "EGDSStandardBadge",
            possibleTypes = listOf("EGDSStandardBadge")
        ).selections(TextThemeSelections.selections).build()
    )

    /**
     * Same content as the logo list in IxveLorSelections, built separately.
     * ImageSelections.getSelections() runs once, while this object initializes, and the list keeps
     * whatever that call returned. Those fields apply only when logo, which is nullable, has
     * runtime type IxveLorLogo.
     */
    private val logoSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "IxveLorLogo",
            possibleTypes = listOf("IxveLorLogo")
        ).selections(ImageSelections.getSelections()).build()
    )

    /**
     * Breakdown of inlineLink inside callToActionWithWrapper. That field is non-null, but
     * InlineLinkFragment fields come only when its runtime type is EGDSInlineLink; any other type
     * returns just __typename.
     */
    private val inlineLinkSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "EGDSInlineLink",
            possibleTypes = listOf("EGDSInlineLink")
        ).selections(InlineLinkFragment.selections).build()
    )

    /**
     * Has the same name as a list in IxveLorSelections but a different shape, and serves the
     * nullable root callToActionWithWrapper field. There is no __typename or type gate, so both
     * fields apply to any runtime type. inlineLink is non-null and broken down by
     * inlineLinkSelections; selectedAnalytics is nullable and has no sub-selections. When the
     * wrapper itself is null, neither field is read.
     */
    private val callToActionSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "inlineLink",
            type = GraphQLTypes.notNull(CallToAction.type)
        ).selections(inlineLinkSelections).build(),
        FieldSelection.Builder(
            name = "selectedAnalytics",
            type = PresentedAnalytics.type
        ).build()
    )

    /**
     * Breakdown of link.analytics, which is non-null; ClientSideAnalyticsFragment fields apply
     * only for runtime type ClientSideAnalytics. Like uriSelections, it has to stay declared above
     * linkSelections, which embeds both lists.
     */
    private val clientAnalyticsSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "ClientSideAnalytics",
            possibleTypes = listOf("ClientSideAnalytics")
        ).selections(ClientSideAnalyticsFragment.selections).build()
    )

    /**
     * Same fifteen-type condition as in IxveLorSelections. A resource of an unlisted type
     * carries only __typename, so keep both lists in step.
     */
    private val uriSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "URI",
            possibleTypes = listOf(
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
        ).selections(UriFragment.selections).build()
    )

    /**
     * Only analytics and resource are selected. The accessibility and target fields from
     * IxveLorSelections are not, and link is non-null at the root.
     */
    private val linkSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "analytics",
            type = GraphQLTypes.notNull(ClientAnalytics.type)
        ).selections(clientAnalyticsSelections).build(),
        FieldSelection.Builder(
            name = "resource",
            type = GraphQLTypes.notNull(ResourceUri.type)
        ).selections(uriSelections).build()
    )

    /**
     * beacons is nullable. BeaconSelections fields come only for IxveLorBeacons.
     */
    private val beaconsSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "IxveLorBeacons",
            possibleTypes = listOf("IxveLorBeacons")
        ).selections(BeaconSelections.selections).build()
    )

    /**
     * Fields come only when dalvoVikTrigger, which is nullable, resolves to
     * DalvoVikTrigger.
     */
    private val dalvoVikTriggerSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "DalvoVikTrigger",
            possibleTypes = listOf("DalvoVikTrigger")
        ).selections(ActionHandler2.selections).build()
    )

    // Root selection set; the nested lists above have to be initialized before it.
    val selections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        FieldSelection.Builder(
            name = "advertiserName",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        FieldSelection.Builder(
            name = "badge",
            type = GraphQLTypes.notNull(BadgeStyle.type)
        ).selections(badgeSelections).build(),
        FieldSelection.Builder(
            name = "logo",
            type = LogoImage.type
        ).selections(logoSelections).build(),
        FieldSelection.Builder(
            name = "heading",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        FieldSelection.Builder(
            name = "paragraph",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        FieldSelection.Builder(
            name = "callToActionWithWrapper",
            type = CallToActionWithWrapper.type
        ).selections(callToActionSelections).build(),
        FieldSelection.Builder(
            name = "link",
            type = GraphQLTypes.notNull(CreditCardCtaActionFallback.type)
        ).selections(linkSelections).build(),
        FieldSelection.Builder(
            name = "beacons",
            type = BeaconsField.type
        ).selections(beaconsSelections).build(),
        FieldSelection.Builder(
            name = "dalvoVikTrigger",
            type = BadgeSource.type
        ).selections(dalvoVikTriggerSelections).build(),
        FieldSelection.Builder(
            name = "presentedAnalytics",
            type = PresentedAnalytics.type
        ).build(),
        FieldSelection.Builder(
            name = "selectedAnalytics",
            type = PresentedAnalytics.type
        ).build()
    )
}
