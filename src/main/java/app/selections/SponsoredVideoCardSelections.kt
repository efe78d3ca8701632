/*
 * Builds, once on first access, a fixed GraphQL selection tree for a sponsored video card. Each
 * object field at the root gets a nested list. adBadge, video, logo and callToAction gate their
 * fields on the runtime __typename, while beacons are read directly. The adBadge chain is built
 * the same way as in SponsoredHeroCardSelections, but here the root adBadge and video are non-null
 * and heading is nullable.
 */
package app.selections

import content.BeaconsField
import content.CallToActionField
import content.CardType
import content.LogoImage
import content.PresentedAnalytics
import app.content.IxveLorAdBadges
import app.content.TitleSource
import content.VideoField
import content.ViewabilityBeacon
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import shared.StandardBadgeFragment
import sponsored.CallToActionFragment
import sponsored.SponsoredVideoFragment

/**
 * Only selections is public; every private list is held in a val and created once, when the object
 * first initializes.
 */
object SponsoredVideoCardSelections {

    /**
     * Nested inside the EGDSStandardBadge fragment of adBadgeSelections, where it repeats that
     * type gate and selects __typename again before StandardBadgeFragment applies. It is never
     * used at the root.
     */
    private val standardBadgeSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "EGDSStandardBadge",
            possibleTypes = listOf("EGDSStandardBadge")
        ).selections(StandardBadgeFragment.selections).build()
    )

    /**
     * Nested inside the DalvoVikTrigger fragment of adBadgeSelections, where it supplies the
     * ActionHandler2 fields for that type.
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

    /**
     * Breakdown of adBadge, which is non-null here. For example, an adBadge of type
     * DalvoVikTrigger gets the ActionHandler2 fields, an EGDSStandardBadge gets
     * StandardBadgeFragment fields, and any other type gets only __typename. The two lists it
     * embeds are declared above it.
     */
    private val adBadgeSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "EGDSStandardBadge",
            possibleTypes = listOf("EGDSStandardBadge")
        ).selections(standardBadgeSelections).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "DalvoVikTrigger",
            possibleTypes = listOf("DalvoVikTrigger")
        ).selections(dalvoVikTriggerSelections).build()
    )

    /**
     * video is non-null, but SponsoredVideoFragment fields come only when it is a
     * IxveLorVideo.
     */
    private val videoSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "IxveLorVideo",
            possibleTypes = listOf("IxveLorVideo")
        ).selections(SponsoredVideoFragment.selections).build()
    )

    /**
     * logo is nullable. Fields come only for IxveLorLogo.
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
     * Same content as the beacons list in SponsoredHeroCardSelections, built separately. It has no
     * type gate, and selects a non-null renderBeacons list of non-null items and a nullable
     * viewabilityBeacon, both without sub-selections.
     */
    private val beaconsSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "renderBeacons",
            type = GraphQLTypes.notNull(GraphQLTypes.list(GraphQLTypes.notNull(ViewabilityBeacon.type)))
        ).build(),
        FieldSelection.Builder(
            name = "viewabilityBeacon",
            type = ViewabilityBeacon.type
        ).build()
    )

    /**
     * callToAction is nullable. CallToActionFragment applies only to IxveLorCallToAction.
     */
    private val callToActionSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "IxveLorCallToAction",
            possibleTypes = listOf("IxveLorCallToAction")
        ).selections(CallToActionFragment.selections).build()
    )

    // Root selection set; the nested lists above have to be initialized before it.
    val selections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "heading",
            type = TitleSource.type
        ).build(),
        FieldSelection.Builder(
            name = "cardType",
            type = CardType.type
        ).build(),
        FieldSelection.Builder(
            name = "adBadge",
            type = GraphQLTypes.notNull(IxveLorAdBadges.type)
        ).selections(adBadgeSelections).build(),
        FieldSelection.Builder(
            name = "video",
            type = GraphQLTypes.notNull(VideoField.type)
        ).selections(videoSelections).build(),
        FieldSelection.Builder(
            name = "logo",
            type = LogoImage.type
        ).selections(logoSelections).build(),
        FieldSelection.Builder(
            name = "beacons",
            type = BeaconsField.type
        ).selections(beaconsSelections).build(),
        FieldSelection.Builder(
            name = "callToAction",
            type = CallToActionField.type
        ).selections(callToActionSelections).build(),
        FieldSelection.Builder(
            name = "presentedAnalytics",
            type = PresentedAnalytics.type
        ).build()
    )
}
