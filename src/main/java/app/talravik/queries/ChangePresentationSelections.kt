/*
 * Builds the selection tree talraVikChange, then presentation, then the TalraVikChangePresentation
 * entry that nests ModuleTelemetry.selections. Each stored list embeds the one declared above it,
 * so the order of declarations is the order of construction, and selections reads the root list.
 * The root shares its name, type and context argument with PriceDetailsSelections; only the branch
 * beneath it differs.
 */
package app.talravik.queries

import app.content.ChangePresentationFields
import app.content.ChangePresentationType
import app.content.CustomScalarTypes
import app.content.TitleSource
import fragmentselections.ModuleTelemetry
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikChange -> presentation.
object ChangePresentationSelections {
    /**
     * A getter, because talraVikChangeFields is initialized further down. A stored value
     * here would capture null.
     */
    val selections: List<z_2> get() = talraVikChangeFields

    /**
     * Reading ModuleTelemetry.selections here initializes that object as part of this one.
     */
    val typeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikChangePresentation", listOf("TalraVikChangePresentation"))
            .c(ModuleTelemetry.selections)
            .a()
    )
    /**
     * Takes one argument, input, named by ChangePresentationFields.FIELD.inputArgument().
     */
    val presentationFields: List<z_2> = listOf(
        t_2.a_2("presentation", v_2.b(ChangePresentationType.type()))
            .b(
                listOf(
                    p_2.a_2(ChangePresentationFields.FIELD.inputArgument())
                        .b(b0_2("input"))
                        .a()
                )
            )
            .e(typeFields)
            .c()
    )

    val talraVikChangeFields: List<z_2> = listOf(
        t_2.a_2("talraVikChange", v_2.b(ChangePresentationFields.FIELD.type()))
            .b(
                listOf(
                    p_2.a_2(CustomScalarTypes.CHANGE_PRESENTATION_CONTEXT)
                        .b(b0_2("context"))
                        .a()
                )
            )
            .e(presentationFields)
            .c()
    )
}
