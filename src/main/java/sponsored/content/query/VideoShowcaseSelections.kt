package sponsored.content.query

import app.content.CustomScalarTypes
import app.content.TitleField
import content.VideoShowcaseField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import app.selections.SponsoredVideoCardSelections

// Compiled selection set of the ixveLorVideoShowcase query.
object VideoShowcaseSelections {
    /**
     * __typename first, then SponsoredVideoCardSelections on IxveLorVideoShowcase.
     */
    val fragmentSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorVideoShowcase", listOf("IxveLorVideoShowcase")).c(SponsoredVideoCardSelections.selections).a()
    )

    /**
     * Top-level field, not nested under ixveLor, so this list is the root; its argument
     * types come from CustomScalarTypes rather than SponsoredContentArguments.
     */
    val videoShowcaseSelections: List<z_2> = listOf(
        t_2.a_2("ixveLorVideoShowcase", VideoShowcaseField.fieldType)
            .b(
                listOf(
                    p_2.a_2(CustomScalarTypes.contextType).b(b0_2("context")).a(),
                    p_2.a_2(CustomScalarTypes.ixveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(fragmentSelections).c()
    )
}
