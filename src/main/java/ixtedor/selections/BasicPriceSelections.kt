package ixtedor.selections

import notificationmodel.PriceAccessibilityType
import app.content.TitleSource
import pc.t_2
import pc.v_2
import pc.z_2

object BasicPriceSelections {
    /**
     * Sub-fields for each accessibilityInfo entry: a name and a value.
     */
    private val nameValueSelections = listOf(
        t_2.a_2("name", v_2.b(TitleSource.type)).c(),
        t_2.a_2("value", v_2.b(TitleSource.type)).c()
    )

    /**
     * Read for IxtedorBasicPriceTemplate in BasicSectionsSelections. It selects its own
     * __typename at the end.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("id", TitleSource.type).c(),
        t_2.a_2("price", v_2.b(TitleSource.type)).c(),
        t_2.a_2("priceSubtext", TitleSource.type).c(),
        t_2.a_2("totalPriceLabel", TitleSource.type).c(),
        t_2.a_2("description", TitleSource.type).c(),
        t_2.a_2("accessibilityInfo", v_2.a(v_2.b(PriceAccessibilityType.type))).e(nameValueSelections).c(),
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c()
    )
}
