/*
 * Describes, as fixed lists built once when the object is first used, which fields of an IxveLor
 * item a GraphQL query reads and how each object-valued field is broken down. The public root list
 * names the item's fields and hands each object field a private nested list. Most nested lists
 * pair a non-null __typename with an inline fragment whose possibleTypes decide whether the
 * fragment's fields apply to the object actually returned. The callToAction branch instead selects
 * plain fields two levels down before reaching the URI and analytics type gates. Several branches
 * end in selection lists owned by other objects, which are read while this object initializes.
 */
package app.selections

import app.content.BadgeSource
import app.content.BadgeStyle
import content.BeaconsField
import content.CallToAction
import content.ClientAnalytics
import app.content.CreditCardCtaActionFallback
import content.LogoImage
import content.PresentedAnalytics
import content.ResourceUri
import content.SponsoredClickAction
import content.TargetField
import app.content.TitleSource
import fragments.ClientSideAnalyticsFragment
import fragments.FlightsQueries
import fragments.UriFragment
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import sponsored.ClickActionFragment
import sponsored.ClickActionWrapperFragment

/**
 * As a Kotlin object, every list here is created once, on first access, and then shared by all
 * callers; only selections is visible outside.
 */
object IxveLorSelections {

    /**
     * Used for the root badge field, which is non-null. A badge whose runtime __typename is
     * EGDSStandardBadge also gets the TextThemeSelections fields; a badge of any other type comes
     * back with only __typename. SponsoredAdvertiserSelections builds its own copy of this list.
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
     * logo is nullable at the root. ImageSelections fields appear only when the runtime type is
     * IxveLorLogo.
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
     * Reached only through resource inside linkSelections. The fragment name URI is just a label;
     * matching uses the fifteen possibleTypes by exact name. So an HttpURI resource receives the
     * UriFragment fields, while a type not in the list returns only __typename.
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
     * Breakdown of the non-null analytics field in linkSelections. ClientSideAnalyticsFragment
     * fields apply only when that object's __typename is ClientSideAnalytics; otherwise it holds
     * just __typename.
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
     * Despite the name, the root link field does not use this list; it breaks down
     * callToAction.action. Its fields are selected directly, with no __typename or type gate, so
     * they apply whatever type action resolves to. Only accessibility is nullable. Because it
     * embeds uriSelections and clientAnalyticsSelections, those lists stay declared above it.
     */
    private val linkSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "accessibility",
            type = TitleSource.type
        ).build(),
        FieldSelection.Builder(
            name = "resource",
            type = GraphQLTypes.notNull(ResourceUri.type)
        ).selections(uriSelections).build(),
        FieldSelection.Builder(
            name = "target",
            type = GraphQLTypes.notNull(TargetField.type)
        ).build(),
        FieldSelection.Builder(
            name = "analytics",
            type = GraphQLTypes.notNull(ClientAnalytics.type)
        ).selections(clientAnalyticsSelections).build()
    )

    /**
     * Used for the root callToAction field, which is nullable; when it is null none of these
     * fields are read. When a call to action is present, __typename, text and action are all
     * non-null. They apply to any runtime type, and action is broken down by linkSelections.
     */
    private val callToActionSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        FieldSelection.Builder(
            name = "text",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        FieldSelection.Builder(
            name = "action",
            type = GraphQLTypes.notNull(CreditCardCtaActionFallback.type)
        ).selections(linkSelections).build()
    )

    /**
     * Used for the nullable root clickAction field. ClickActionFragment fields apply when the
     * runtime type is CriteriaUpdateAction, IxveLorUILinkAnalytics or UILinkAction; for example a
     * UILinkAction gets them, while any other type gets only __typename.
     */
    private val clickActionSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "IxveLorClickAction",
            possibleTypes = listOf(
                "CriteriaUpdateAction",
                "IxveLorUILinkAnalytics",
                "UILinkAction"
            )
        ).selections(ClickActionFragment.selections).build()
    )

    /**
     * Uses the same three-type condition as clickActionSelections but is filled from
     * ClickActionWrapperFragment, for the nullable clickActionWrapper field, which has the same
     * declared type as clickAction. The two possibleTypes lists are separate copies, so editing
     * one leaves the other unchanged.
     */
    private val clickActionWrapperSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "IxveLorClickAction",
            possibleTypes = listOf(
                "CriteriaUpdateAction",
                "IxveLorUILinkAnalytics",
                "UILinkAction"
            )
        ).selections(ClickActionWrapperFragment.selections).build()
    )

    /**
     * Used for the root link field. That field is non-null and has the same declared type as
     * callToAction.action, but it is broken down differently. FlightsQueries.selections apply only
     * when link's runtime type is UILinkAction; any other type yields just __typename.
     */
    private val uiLinkSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "UILinkAction",
            possibleTypes = listOf("UILinkAction")
        ).selections(FlightsQueries.selections).build()
    )

    /**
     * beacons is nullable. BeaconSelections applies only to IxveLorBeacons.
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
     * dalvoVikTrigger is nullable. Its fields come only for the DalvoVikTrigger type.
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
            name = "callToAction",
            type = CallToAction.type
        ).selections(callToActionSelections).build(),
        FieldSelection.Builder(
            name = "clickAction",
            type = SponsoredClickAction.type
        ).selections(clickActionSelections).build(),
        FieldSelection.Builder(
            name = "clickActionWrapper",
            type = SponsoredClickAction.type
        ).selections(clickActionWrapperSelections).build(),
        FieldSelection.Builder(
            name = "link",
            type = GraphQLTypes.notNull(CreditCardCtaActionFallback.type)
        ).selections(uiLinkSelections).build(),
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
        ).build()
    )
}
