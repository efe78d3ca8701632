/*
 * Selects a graphic, a label and a description. The graphic's Icon, Illustration and Mark types
 * share UiGraphicSelections, while label and description each read EgdsPlainTextSelections for
 * EGDSPlainText.
 */
package ixtedor.selections

import egdstext.EgdsPlainTextSelections
import app.content.BannerMessageSubtype
import app.content.TitleSource
import notificationmodel.UiGraphicType
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import uicomponents.UiGraphicSelections

object GraphicLabelSelections {
    private val graphicSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("UIGraphic", listOf("Icon", "Illustration", "Mark"))
            .c(UiGraphicSelections.selections)
            .a()
    )

    /**
     * labelSelections and descriptionSelections are separate lists with identical entries, so
     * editing one changes only its own field.
     */
    private val labelSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("EGDSPlainText", listOf("EGDSPlainText"))
            .c(EgdsPlainTextSelections.selections)
            .a()
    )

    private val descriptionSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("EGDSPlainText", listOf("EGDSPlainText"))
            .c(EgdsPlainTextSelections.selections)
            .a()
    )

    /**
     * None of the three fields is wrapped in v_2, and each passes its own private list to e.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("graphic", UiGraphicType.type).e(graphicSelections).c(),
        t_2.a_2("label", BannerMessageSubtype.type).e(labelSelections).c(),
        t_2.a_2("description", BannerMessageSubtype.type).e(descriptionSelections).c()
    )
}
