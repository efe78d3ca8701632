/*
 * Selects __typename and id for a banner. For IxtedorErrorBanner it adds a nested list that
 * repeats __typename and an IxtedorErrorBanner entry reading ErrorBannerContentSelections.
 */
package ixtedor.selections

import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object ErrorBannerSelections {
    private val bannerSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorErrorBanner", listOf("IxtedorErrorBanner")).c(ErrorBannerContentSelections.selections).a()
    )

    /**
     * Unlike most selections lists here, this one holds a u_2 entry itself.
     * BasicSectionsSelections uses it for all three banner type names.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        t_2.a_2("id", TitleSource.type).c(),
        u_2.a_2("IxtedorErrorBanner", listOf("IxtedorErrorBanner")).c(bannerSelections).a(),
    )
}
