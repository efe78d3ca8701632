package sponsored.content.query

import content.BrandResultListingCarsField
import content.SponsoredContentArguments
import app.content.TitleField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import app.selections.IxveLorSelections

// Compiled selection set of the ixveLor { solriLioCars } query.
object SolriLioCarsSelections {
    /**
     * Nests IxveLorSelections under IxveLorSolriLioCars, after
     * __typename so each object reports its concrete type.
     */
    val fragmentSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorSolriLioCars", listOf("IxveLorSolriLioCars")).c(IxveLorSelections.selections).a()
    )

    /**
     * Unlike SolriLioSelections, __typename is also selected at this level; the three
     * arguments take the query variables of the same names.
     */
    val brandResultSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        t_2.a_2("solriLioCars", BrandResultListingCarsField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.solriLioCarsContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.solriLioCarsShoppingCriteriaInputType).b(b0_2("shoppingCriteriaInput")).a(),
                    p_2.a_2(SponsoredContentArguments.solriLioCarsIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(fragmentSelections).c()
    )

    /**
     * Declared last because it reads brandResultSelections; object properties initialize in order.
     */
    val ixveLorSelections: List<z_2> = listOf(
        t_2.a_2("ixveLor", v_2.b(SponsoredContentArguments.ixveLorType))
            .e(brandResultSelections).c()
    )
}
