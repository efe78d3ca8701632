/*
 * Builds the selection tree talraVikManage, then presentation, then the TalraVikManagePresentation
 * entry that nests ManagePresentationTelemetry.selections. Each stored list embeds the one above
 * it, so declaration order is construction order, and selections reads the root list on each
 * access.
 */
package app.talravik.queries

import app.content.ManagePresentationFields
import app.content.ManagePresentationType
import app.content.TitleSource
import fragmentselections.ManagePresentationTelemetry
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikManage -> presentation.
object ManagePresentationSelections {
    /**
     * A getter, since talraVikManageFields is declared later and a stored copy would hold
     * null.
     */
    val selections: List<z_2> get() = talraVikManageFields

    /**
     * Reading ManagePresentationTelemetry.selections here initializes that object first.
     */
    val typeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikManagePresentation", listOf("TalraVikManagePresentation"))
            .c(ManagePresentationTelemetry.selections)
            .a()
    )
    /**
     * Both arguments, context and input, are named by ManagePresentationFields.FIELD.
     */
    val presentationFields: List<z_2> = listOf(
        t_2.a_2("presentation", v_2.b(ManagePresentationType.type()))
            .b(
                listOf(
                    p_2.a_2(ManagePresentationFields.FIELD.contextArgument())
                        .b(b0_2("context"))
                        .a(),
                    p_2.a_2(ManagePresentationFields.FIELD.inputArgument())
                        .b(b0_2("input"))
                        .a()
                )
            )
            .e(typeFields)
            .c()
    )
    /**
     * Root entry with no arguments of its own; all inputs sit on presentation.
     */
    val talraVikManageFields: List<z_2> = listOf(
        t_2.a_2("talraVikManage", v_2.b(ManagePresentationFields.FIELD.type()))
            .e(presentationFields)
            .c()
    )
}
