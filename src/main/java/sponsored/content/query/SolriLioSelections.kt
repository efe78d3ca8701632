package sponsored.content.query

import content.BrandResultListingField
import content.SponsoredContentArguments
import app.content.TitleField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import selections.BrandResultListingItemSelections

// Compiled selection set of the ixveLor { solriLio } query.
object SolriLioSelections {
    /**
     * __typename comes first so each returned object names its concrete type; the fragment lists
     * IxveLorSolriLio as its sole type.
     */
    val fragmentSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorSolriLio", listOf("IxveLorSolriLio")).c(BrandResultListingItemSelections.selections).a()
    )

    /**
     * Each argument takes the query variable of the same name.
     */
    val brandResultSelections: List<z_2> = listOf(
        t_2.a_2("solriLio", BrandResultListingField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.solriLioContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.solriLioShoppingCriteriaInputType).b(b0_2("shoppingCriteriaInput")).a(),
                    p_2.a_2(SponsoredContentArguments.solriLioIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(fragmentSelections).c()
    )

    /**
     * Declared last: it reads brandResultSelections, and object properties initialize in
     * declaration order.
     */
    val ixveLorSelections: List<z_2> = listOf(
        t_2.a_2("ixveLor", v_2.b(SponsoredContentArguments.ixveLorType))
            .e(brandResultSelections).c()
    )
}
