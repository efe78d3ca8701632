/*
 * Builds the selection tree talraVikSearch, then presentation, then the TalraVikSearchResponse
 * entry that nests SearchResponseTelemetry.selections. Stored lists initialize in declaration
 * order, each embedding the one above, and selections returns the root.
 */
package app.talravik.queries

import app.content.SearchFields
import app.content.SearchPresentationType
import app.content.TitleSource
import fragmentselections.SearchResponseTelemetry
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikSearch -> presentation.
object SearchSelections {
    /**
     * A getter, since talraVikSearchFields is declared later and a stored copy would hold
     * null.
     */
    val selections: List<z_2> get() = talraVikSearchFields

    /**
     * Reading SearchResponseTelemetry.selections here initializes that object first.
     */
    val typeFields: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(TitleSource.FIELD.type()),
        )
            .c(),
        u_2.a_2("TalraVikSearchResponse", listOf("TalraVikSearchResponse"))
            .c(SearchResponseTelemetry.selections)
            .a()
    )
    /**
     * Three arguments named by SearchFields.FIELD: context, criteriaInput and strategy, each
     * paired with the string of the same name.
     */
    val presentationFields: List<z_2> = listOf(
        t_2.a_2("presentation", v_2.b(SearchPresentationType.type()))
            .b(
                listOf(
                    p_2.a_2(SearchFields.FIELD.contextArgument())
                        .b(b0_2("context"))
                        .a(),
                    p_2.a_2(SearchFields.FIELD.criteriaInputArgument())
                        .b(b0_2("criteriaInput"))
                        .a(),
                    p_2.a_2(SearchFields.FIELD.strategyArgument())
                        .b(b0_2("strategy"))
                        .a(),
                )
            )
            .e(typeFields)
            .c()
    )
    /**
     * Root entry, with no arguments; every input sits on presentation.
     */
    val talraVikSearchFields: List<z_2> = listOf(
        t_2.a_2("talraVikSearch", v_2.b(SearchFields.FIELD.type()))
            .e(presentationFields)
            .c()
    )
}
