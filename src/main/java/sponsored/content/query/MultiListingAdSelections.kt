/*
 * Builds the selection tree for the multiListingAd field under ixveLor. ixveLorSelections wraps
 * multiListingAdSelections, which carries seven argument entries and selects multiListingFragment.
 * That fragment selects carouselAnalytics, beacons and clickActionLink, each taking its own
 * fragment list from the three lists declared first. Object vals initialize top to bottom, so the
 * small fragments must come before multiListingFragment, and it must come before the field list.
 */
package sponsored.content.query

import analytics.ClientSideAnalyticsSelections
import content.BeaconsField
import content.CarouselAnalyticsField
import app.content.CreditCardCtaActionFallback
import content.MultiListingAdField
import content.SponsoredContentArguments
import app.content.TitleField
import links.UILinkActionSelections
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import app.selections.BeaconSelections
import app.selections.BrandDiscoverySelections
import app.selections.LogoBadgeSelections

// Compiled selection set of the ixveLor { multiListingAd } query.
object MultiListingAdSelections {
    /**
     * Embeds ClientSideAnalyticsSelections for ClientSideAnalytics. Only carouselAnalytics in
     * multiListingFragment selects it.
     */
    val analyticsFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("ClientSideAnalytics", listOf("ClientSideAnalytics")).c(ClientSideAnalyticsSelections.selections).a()
    )

    /**
     * Embeds BeaconSelections for IxveLorBeacons. The beacons field in multiListingFragment
     * selects it.
     */
    val beaconsFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorBeacons", listOf("IxveLorBeacons")).c(BeaconSelections.selections).a()
    )

    /**
     * Embeds UILinkActionSelections for UILinkAction. Only clickActionLink selects it.
     */
    val actionLinkFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("UILinkAction", listOf("UILinkAction")).c(UILinkActionSelections.selections).a()
    )

    /**
     * IxveLorMultiListingAd appears twice, once with LogoBadgeSelections and once with
     * BrandDiscoverySelections, so both field sets are requested on the same object.
     * clickActionLink takes its type from CreditCardCtaActionFallback, while its sub-selection is
     * UILinkAction.
     */
    val multiListingFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorMultiListingAd", listOf("IxveLorMultiListingAd")).c(LogoBadgeSelections.selections).a(),
        u_2.a_2("IxveLorMultiListingAd", listOf("IxveLorMultiListingAd")).c(BrandDiscoverySelections.selections).a(),
        t_2.a_2("carouselAnalytics", CarouselAnalyticsField.fieldType).e(analyticsFragment).c(),
        t_2.a_2("beacons", BeaconsField.fieldType).e(beaconsFragment).c(),
        t_2.a_2("clickActionLink", CreditCardCtaActionFallback.fieldType).e(actionLinkFragment).c()
    )

    /**
     * There are seven argument entries: configurationIdentifier, context, minCarouselCards,
     * pageId, searchCriteria, shoppingContextInput and ixveLorContext. Each pairs a multiListingAd
     * constant from SponsoredContentArguments with the name of the same spelling passed to b0_2.
     * The order of the entries follows the order of this list.
     */
    val multiListingAdSelections: List<z_2> = listOf(
        t_2.a_2("multiListingAd", MultiListingAdField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.multiListingAdConfigurationIdentifierType).b(b0_2("configurationIdentifier")).a(),
                    p_2.a_2(SponsoredContentArguments.multiListingAdContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.multiListingAdMinCarouselCardsType).b(b0_2("minCarouselCards")).a(),
                    p_2.a_2(SponsoredContentArguments.multiListingAdPageIdType).b(b0_2("pageId")).a(),
                    p_2.a_2(SponsoredContentArguments.multiListingAdSearchCriteriaType).b(b0_2("searchCriteria")).a(),
                    p_2.a_2(SponsoredContentArguments.multiListingAdShoppingContextInputType).b(b0_2("shoppingContextInput")).a(),
                    p_2.a_2(SponsoredContentArguments.multiListingAdIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(multiListingFragment).c()
    )

    /**
     * Root list, holding only the ixveLor field with multiListingAdSelections nested inside.
     */
    val ixveLorSelections: List<z_2> = listOf(
        t_2.a_2("ixveLor", v_2.b(SponsoredContentArguments.ixveLorType))
            .e(multiListingAdSelections).c()
    )
}
