/*
 * Builds, once on first access, a fixed GraphQL selection tree for a sponsored hero card. Unlike
 * the advertiser and IxveLor trees, the root selects no __typename, and beacons are read directly
 * rather than behind a type gate. The adBadge branch has two inline fragments side by side, and
 * each wraps a list that repeats its own type gate. Which badge fields arrive therefore depends on
 * which of the two types the badge resolves to.
 */
package app.selections

import content.BeaconsField
import content.HeroImage
import content.LogoImage
import content.PresentedAnalytics
import app.content.IxveLorAdBadges
import app.content.TitleSource
import content.ViewabilityBeacon
import fragments.ImageFragment
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import shared.StandardBadgeFragment

object SponsoredHeroCardSelections {

    /**
     * heroImage is nullable; ImageFragment fields come only when it resolves to Image, and
     * otherwise only __typename is returned.
     */
    private val heroImageSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "Image",
            possibleTypes = listOf("Image")
        ).selections(ImageFragment.selections).build()
    )

    /**
     * logo is nullable. ImageSelections fields come only for IxveLorLogo.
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
     * There is no type gate, so both fields apply to whatever the nullable beacons field resolves
     * to. renderBeacons is a non-null list whose items are also non-null, while viewabilityBeacon
     * may be null. Neither field has sub-selections.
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
     * Not used at the root; it sits inside the EGDSStandardBadge fragment of adBadgeSelections.
     * There __typename is selected again and the inner gate repeats the outer one before
     * StandardBadgeFragment applies.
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
     * Also nested only within adBadgeSelections, under its DalvoVikTrigger fragment, where it
     * supplies the ActionHandler2 fields.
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
     * Breakdown of the nullable adBadge field. An adBadge of type EGDSStandardBadge gets
     * StandardBadgeFragment fields, one of type DalvoVikTrigger gets ActionHandler2 fields, and
     * any other type gets just __typename. Both embedded lists are declared above this one.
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

    // Root selection set; the nested lists above have to be initialized before it.
    val selections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "heading",
            type = GraphQLTypes.notNull(TitleSource.type)
        ).build(),
        FieldSelection.Builder(
            name = "description",
            type = TitleSource.type
        ).build(),
        FieldSelection.Builder(
            name = "sponsoredLabel",
            type = TitleSource.type
        ).build(),
        FieldSelection.Builder(
            name = "heroImage",
            type = HeroImage.type
        ).selections(heroImageSelections).build(),
        FieldSelection.Builder(
            name = "logo",
            type = LogoImage.type
        ).selections(logoSelections).build(),
        FieldSelection.Builder(
            name = "beacons",
            type = BeaconsField.type
        ).selections(beaconsSelections).build(),
        FieldSelection.Builder(
            name = "presentedAnalytics",
            type = PresentedAnalytics.type
        ).build(),
        FieldSelection.Builder(
            name = "adBadge",
            type = IxveLorAdBadges.type
        ).selections(adBadgeSelections).build()
    )
}
