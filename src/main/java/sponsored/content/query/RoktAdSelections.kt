/*
 * Builds the selection tree for the roktAd field under ixveLor. ixveLorSelections wraps
 * roktAdSelections, which carries context and orderID entries and selects roktFieldSelections: an
 * attribution label, the creatives and ad-level beacons. Each creative is described by
 * creativesSelections, which pulls in small fragment lists for its logo, labels, buttons and
 * beacons. Object vals initialize in declaration order, so every fragment list is declared before
 * the list that embeds it.
 */
package sponsored.content.query

import content.BeaconsField
import content.LogoField
import content.PresentedAnalyticsField
import content.RoktButtonField
import content.RoktCreativeField
import content.RoktLabelField
import content.SponsoredContentArguments
import app.content.IxveLorRoktAd
import app.content.TitleField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import app.selections.BeaconSelections
import app.selections.ClickableActionSelections
import app.selections.ImageSelections
import app.selections.InlineContentSelections

// Compiled selection set of the ixveLor { roktAd } query.
object RoktAdSelections {
    /**
     * Used only by roktAttributionLabel. Its entries match disclosureLabelSelections and
     * privacyLabelSelections, each embedding InlineContentSelections for ROKTDisclosureLabel.
     */
    val disclosureLabelFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("ROKTDisclosureLabel", listOf("ROKTDisclosureLabel")).c(InlineContentSelections.selections).a()
    )

    /**
     * Unlike the other fragments, this one gets its embedded list by calling
     * ImageSelections.getSelections() instead of reading a selections property. It is used for the
     * logo field of each creative.
     */
    val logoFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorLogo", listOf("IxveLorLogo")).c(ImageSelections.getSelections()).a()
    )

    /**
     * Selected by privacyPolicyLabel inside creativesSelections.
     */
    val disclosureLabelSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("ROKTDisclosureLabel", listOf("ROKTDisclosureLabel")).c(InlineContentSelections.selections).a()
    )

    /**
     * Selected by termsAndConditionsLabel. Like the other two label lists, it targets
     * ROKTDisclosureLabel with InlineContentSelections.
     */
    val privacyLabelSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("ROKTDisclosureLabel", listOf("ROKTDisclosureLabel")).c(InlineContentSelections.selections).a()
    )

    /**
     * primaryButton and secondaryButton each get their own list, though both nest
     * ClickableActionSelections under IxveLorButton.
     */
    val buttonFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorButton", listOf("IxveLorButton")).c(ClickableActionSelections.selections).a()
    )

    /**
     * Selected by secondaryButton. Its entries match buttonFragment, which primaryButton uses.
     */
    val secondaryButtonFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorButton", listOf("IxveLorButton")).c(ClickableActionSelections.selections).a()
    )

    /**
     * Used for the creative-level beacons. adBeaconsSelections holds the same two entries for the
     * ad-level beacons.
     */
    val beaconsFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorBeacons", listOf("IxveLorBeacons")).c(BeaconSelections.selections).a()
    )

    /**
     * heading and paragraph wrap TitleField.typeName in v_2.b, while disclaimer and title pass it
     * directly. presentedAnalytics is the only entry here with no nested list. Both button entries
     * wrap RoktButtonField.fieldType in v_2.b.
     */
    val creativesSelections: List<z_2> = listOf(
        t_2.a_2("heading", v_2.b(TitleField.typeName)).c(),
        t_2.a_2("paragraph", v_2.b(TitleField.typeName)).c(),
        t_2.a_2("disclaimer", TitleField.typeName).c(),
        t_2.a_2("title", TitleField.typeName).c(),
        t_2.a_2("logo", LogoField.fieldType).e(logoFragment).c(),
        t_2.a_2("privacyPolicyLabel", RoktLabelField.fieldType).e(disclosureLabelSelections).c(),
        t_2.a_2("termsAndConditionsLabel", RoktLabelField.fieldType).e(privacyLabelSelections).c(),
        t_2.a_2("primaryButton", v_2.b(RoktButtonField.fieldType)).e(buttonFragment).c(),
        t_2.a_2("secondaryButton", v_2.b(RoktButtonField.fieldType)).e(secondaryButtonFragment).c(),
        t_2.a_2("beacons", BeaconsField.fieldType).a("creativeBeacons").e(beaconsFragment).c(),
        t_2.a_2("presentedAnalytics", PresentedAnalyticsField.fieldType).c()
    )

    /**
     * Selected by the beacons entry in roktFieldSelections, the one given adBeacons through a.
     */
    val adBeaconsSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorBeacons", listOf("IxveLorBeacons")).c(BeaconSelections.selections).a()
    )

    /**
     * The two beacons entries, here and in creativesSelections, are told apart only by the string
     * passed to a: adBeacons here, creativeBeacons there. roktCreatives wraps
     * RoktCreativeField.fieldType in three v_2 calls and takes creativesSelections as its nested
     * list.
     */
    val roktFieldSelections: List<z_2> = listOf(
        t_2.a_2("roktAttributionLabel", v_2.b(RoktLabelField.fieldType)).e(disclosureLabelFragment).c(),
        t_2.a_2("roktCreatives", v_2.b(v_2.a(v_2.b(RoktCreativeField.fieldType)))).e(creativesSelections).c(),
        t_2.a_2("beacons", BeaconsField.fieldType).a("adBeacons").e(adBeaconsSelections).c()
    )

    /**
     * roktAd takes context and orderID from the query variables of the same names; unlike the
     * other sponsored content fields here it has no ixveLorContext argument.
     */
    val roktAdSelections: List<z_2> = listOf(
        t_2.a_2("roktAd", IxveLorRoktAd.type)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.roktAdContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.roktAdOrderIDType).b(b0_2("orderID")).a()
                )
            )
            .e(roktFieldSelections).c()
    )

    /**
     * Root of this object's tree, holding only the ixveLor field with roktAdSelections nested
     * inside.
     */
    val ixveLorSelections: List<z_2> = listOf(
        t_2.a_2("ixveLor", v_2.b(SponsoredContentArguments.ixveLorType))
            .e(roktAdSelections).c()
    )
}
