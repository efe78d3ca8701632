/*
 * Builds the selection tree for the marquee and emptyAd fields requested side by side under
 * ixveLor. ixveLorSelections wraps marqueeSelections, where each of the two fields selects its own
 * fragment list. marqueeFragment embeds MarqueeContentSelections for IxveLorMarquee, and
 * emptyAdFragment embeds EmptyAdSelections for IxveLorEmptyAd. Object vals initialize in
 * declaration order, so both fragment lists must stay above the field list that uses them.
 */
package sponsored.content.query

import content.EmptyAdField
import content.MarqueeField
import content.SponsoredContentArguments
import app.content.TitleField
import fragments.EmptyAdSelections
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import selections.MarqueeContentSelections

// Compiled selection set of the ixveLor { marquee emptyAd } query.
object MarqueeSelections {
    /**
     * Nests MarqueeContentSelections under IxveLorMarquee.
     */
    val marqueeFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorMarquee", listOf("IxveLorMarquee")).c(MarqueeContentSelections.selections).a()
    )

    /**
     * Has the same entries as emptyAdFragment in InterstitialAdSelections but is a separate list
     * belonging to this object. Only the emptyAd field below selects it.
     */
    val emptyAdFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorEmptyAd", listOf("IxveLorEmptyAd")).c(EmptyAdSelections.selections).a()
    )

    /**
     * marquee and emptyAd are both requested and bound to the same context and
     * ixveLorContext variables, so the two fields always receive identical values.
     */
    val marqueeSelections: List<z_2> = listOf(
        t_2.a_2("marquee", MarqueeField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.marqueeContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.marqueeIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(marqueeFragment).c(),
        t_2.a_2("emptyAd", EmptyAdField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.emptyAdContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.emptyAdIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(emptyAdFragment).c()
    )

    /**
     * Root of this query's tree, holding only the ixveLor field. It has to remain after
     * marqueeSelections because object vals initialize top to bottom.
     */
    val ixveLorSelections: List<z_2> = listOf(
        t_2.a_2("ixveLor", v_2.b(SponsoredContentArguments.ixveLorType))
            .e(marqueeSelections).c()
    )
}
