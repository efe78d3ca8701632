/*
 * Selects a view detail's id, selected view, list of views and __typename. Each IxtedorViewDetail
 * view is read from InboxButtonModel.selections.
 */
package ixtedor.selections

import notificationmodel.InsurtechViewType
import notificationmodel.SelectedViewType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object ViewDetailSelections {
    private val viewSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorViewDetail", listOf("IxtedorViewDetail"))
            .c(InboxButtonModel.selections)
            .a()
    )

    /**
     * selectedView is a leaf field with no nested list, and __typename comes last, as in
     * BasicPriceSelections.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("id", v_2.b(TitleSource.type)).c(),
        t_2.a_2("selectedView", v_2.b(SelectedViewType.type)).c(),
        t_2.a_2("views", v_2.a(v_2.b(InsurtechViewType.type))).e(viewSelections).c(),
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c()
    )
}
