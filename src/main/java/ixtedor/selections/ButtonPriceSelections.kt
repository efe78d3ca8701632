/*
 * Describes a button selection: an id, an errorMessage, a button field whose three button type
 * names share InsurtechButtonSelections, and a price field for IxtedorBasicPriceTemplate.
 * BasicSectionsSelections reads it for IxtedorButtonSelection sections. Both private lists sit
 * above selections so they exist when selections is built.
 */
package ixtedor.selections

import notificationmodel.InsurtechButtonType
import notificationmodel.InsurtechPriceTemplateType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import uicomponents.InsurtechButtonSelections

object ButtonPriceSelections {
    /**
     * One IxtedorButton entry lists three type names, so primary, secondary and tertiary buttons
     * all receive InsurtechButtonSelections.
     */
    private val buttonSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorButton", listOf("IxtedorPrimaryButton", "IxtedorSecondaryButton", "IxtedorTertiaryButton"))
            .c(InsurtechButtonSelections.selections)
            .a()
    )

    /**
     * Only IxtedorBasicPriceTemplate is listed here, and it maps to
     * ComponentDefaults.selections.
     */
    private val priceTemplateSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorPriceTemplate", listOf("IxtedorBasicPriceTemplate"))
            .c(ComponentDefaults.selections)
            .a()
    )

    /**
     * button is wrapped in v_2.b, while price uses InsurtechPriceTemplateType.type bare.
     * BasicSectionsSelections wraps that same type in v_2.a(v_2.b(...)).
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("id", TitleSource.type).c(),
        t_2.a_2("button", v_2.b(InsurtechButtonType.type)).e(buttonSelections).c(),
        t_2.a_2("errorMessage", TitleSource.type).c(),
        t_2.a_2("price", InsurtechPriceTemplateType.type).e(priceTemplateSelections).c()
    )
}
