/*
 * Selects id, type and a toolbar for an IxtedorBasicDialogTemplate, reading the toolbar's
 * EGDSDialogToolbar branch from EgdsDialogToolbarSelections. toolbarSelections precedes selections
 * because selections reads it during initialisation.
 */
package ixtedor.selections

import dialogs.EgdsDialogToolbarSelections
import notificationmodel.DialogToolbarType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object DialogToolbarSelections {
    private val toolbarSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("EGDSDialogToolbar", listOf("EGDSDialogToolbar"))
            .c(EgdsDialogToolbarSelections.selections)
            .a()
    )

    val selections: List<z_2> = listOf(
        t_2.a_2("id", TitleSource.type).c(),
        t_2.a_2("toolbar", DialogToolbarType.type).e(toolbarSelections).c(),
        t_2.a_2("type", TitleSource.type).c()
    )
}
