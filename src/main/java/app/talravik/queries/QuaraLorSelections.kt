/*
 * Builds the selection tree talraVikCancel, then quaraLor, then quaraLorLoaded, which branches
 * into two sibling entries: response and toolbarSection. Each branch has its own leaf list, so
 * this tree has two leaves. All lists are stored properties initialized top to bottom, each
 * embedding lists declared above it, and selections reads the root.
 */
package app.talravik.queries

import app.content.TalraVikCancelType
import app.content.TalraVikQuaraLorLoadedType
import app.content.CustomScalarTypes
import app.content.QuaraLorResponseType
import app.content.ReviewCriteriaFields
import app.content.TitleSource
import app.content.ToolbarSectionType
import fragments.ReviewCancellationResponseFragment
import fragmentselections.ToolbarTelemetry
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikCancel -> quaraLor -> quaraLorLoaded.
object QuaraLorSelections {
    /**
     * A getter, not a stored value. Object properties initialize top to bottom, so a stored copy
     * here would read talraVikCancelFields before it is set and hold null.
     */
    val selections: List<z_2> get() = talraVikCancelFields

    /**
     * The TalraVikQuaraLorResponse entry names three types, TalraVikError, TalraVikQuaraLorError
     * and TalraVikQuaraLorSuccess, and gives all of them
     * ReviewCancellationResponseFragment.selections.
     */
    val responseTypeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikQuaraLorResponse", listOf("TalraVikError", "TalraVikQuaraLorError", "TalraVikQuaraLorSuccess"))
            .c(ReviewCancellationResponseFragment.selections)
            .a()
    )

    val toolbarFields: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(TitleSource.FIELD.type()),
        )
        .c(),
        u_2.a_2("TalraVikToolbar", listOf("TalraVikToolbar"))
            .c(ToolbarTelemetry.selections)
            .a()
    )
    /**
     * Two siblings under quaraLorLoaded: response nests responseTypeFields and toolbarSection
     * nests toolbarFields, so both leaf lists must be declared before this one.
     */
    val responseFields: List<z_2> = listOf(
        t_2.a_2("response", v_2.b(QuaraLorResponseType.type()))
            .e(responseTypeFields)
            .c(),
        t_2.a_2("toolbarSection", ToolbarSectionType.type())
            .e(toolbarFields)
            .c(),
    )

    /**
     * The only argument below the root is criteriaInput, whose name comes from
     * ReviewCriteriaFields.FIELD.argumentName(). The type is read from a property of
     * TalraVikQuaraLorLoadedType rather than from a type() call.
     */
    val quaraLorLoadedFields: List<z_2> = listOf(
        t_2.a_2("quaraLorLoaded", v_2.b(TalraVikQuaraLorLoadedType.talraVikQuaraLorLoadedType))
            .b(
                listOf(
                    p_2.a_2(ReviewCriteriaFields.FIELD.argumentName())
                        .b(b0_2("criteriaInput"))
                        .a()
                )
            )
            .e(responseFields)
            .c()
    )

    val quaraLorFields: List<z_2> = listOf(
        t_2.a_2("quaraLor", v_2.b(ReviewCriteriaFields.FIELD.type()))
            .e(quaraLorLoadedFields)
            .c()
    )

    val talraVikCancelFields: List<z_2> = listOf(
        t_2.a_2("talraVikCancel", v_2.b(TalraVikCancelType.type()))
            .b(
                listOf(
                    p_2.a_2(CustomScalarTypes.CANCEL_CONTEXT)
                        .b(b0_2("context"))
                        .a()
                )
            )
            .e(quaraLorFields)
            .c()
    )
}
