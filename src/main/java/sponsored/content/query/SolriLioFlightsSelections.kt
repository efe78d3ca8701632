package sponsored.content.query

import content.BrandResultListingFlightsField
import content.SponsoredContentArguments
import app.content.TitleField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import app.selections.SponsoredAdvertiserSelections

// Compiled selection set of the ixveLor { solriLioFlights } query.
object SolriLioFlightsSelections {
    /**
     * Nests SponsoredAdvertiserSelections under IxveLorSolriLioFlights, with
     * __typename first.
     */
    val fragmentSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorSolriLioFlights", listOf("IxveLorSolriLioFlights")).c(SponsoredAdvertiserSelections.selections).a()
    )

    /**
     * Binds only context and ixveLorContext; unlike the other brand result listings there
     * is no shoppingCriteriaInput argument.
     */
    val brandResultSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        t_2.a_2("solriLioFlights", BrandResultListingFlightsField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.solriLioFlightsContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.solriLioFlightsIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(fragmentSelections).c()
    )

    /**
     * Root list; it reads brandResultSelections, so it must stay declared below it.
     */
    val ixveLorSelections: List<z_2> = listOf(
        t_2.a_2("ixveLor", v_2.b(SponsoredContentArguments.ixveLorType))
            .e(brandResultSelections).c()
    )
}
