package ixtedor.selections

import app.content.TitleSource
import pc.t_2
import pc.v_2
import pc.z_2

object TextListSelections {
    /**
     * Read for IxtedorBasicLoaderTemplate entries in BasicSectionsSelections.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("id", TitleSource.type).c(),
        t_2.a_2("texts", v_2.a(v_2.b(TitleSource.type))).c()
    )
}
