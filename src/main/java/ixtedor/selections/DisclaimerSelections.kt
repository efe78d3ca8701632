package ixtedor.selections

import notificationmodel.InsurtechLinkType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object DisclaimerSelections {
    /**
     * Same entries as the link lists in BasicBenefitListSelections. All of them route
     * IxtedorLink through SortAndFilterBody.selections.
     */
    private val linkSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorLink", listOf("IxtedorLink"))
            .c(SortAndFilterBody.selections)
            .a()
    )

    val selections: List<z_2> = listOf(
        t_2.a_2("id", TitleSource.type).c(),
        t_2.a_2("text", v_2.b(TitleSource.type)).c(),
        t_2.a_2("link", InsurtechLinkType.type).e(linkSelections).c()
    )
}
