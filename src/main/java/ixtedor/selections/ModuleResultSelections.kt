/*
 * Reads a module result as three fields, data, modules and error, each passing a private list to
 * e. The data branch descends into BasicSectionsSelections and from there into the section lists
 * of this package, while modules and error go to ErrorRenderers and ClientAnalyticsSelections.
 */
package ixtedor.selections

import notificationmodel.ErrorTemplateType
import notificationmodel.ModuleDetailTemplateType
import notificationmodel.SectionsDataType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object ModuleResultSelections {
    /**
     * data is wrapped once in v_2.b, modules as v_2.b(v_2.a(v_2.b(...))), and error not at all, so
     * the three fields differ in shape.
     */
    private val dataSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorBasicSectionsData", listOf("IxtedorBasicSectionsData"))
            .c(BasicSectionsSelections.selections)
            .a()
    )

    /**
     * The entry is named IxtedorModuleDetailTemplate but lists only IxtedorBasicModuleDetail.
     */
    private val moduleSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2(
            "IxtedorModuleDetailTemplate",
            listOf("IxtedorBasicModuleDetail")
        )
            .c(ErrorRenderers.selections)
            .a()
    )

    private val errorSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorBasicErrorTemplate", listOf("IxtedorBasicErrorTemplate"))
            .c(ClientAnalyticsSelections.selections)
            .a()
    )

    /**
     * moduleSelections reads ErrorRenderers.selections for IxtedorBasicModuleDetail, and
     * errorSelections reads ClientAnalyticsSelections.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("data", v_2.b(SectionsDataType.type)).e(dataSelections).c(),
        t_2.a_2("modules", v_2.b(v_2.a(v_2.b(ModuleDetailTemplateType.type)))).e(moduleSelections).c(),
        t_2.a_2("error", ErrorTemplateType.type).e(errorSelections).c()
    )
}
