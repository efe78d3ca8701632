/*
 * Builds the selection tree flightsDetail, then priceSummary, then the FlightsLoadedPriceSummary
 * entry that nests FlightsLoadedPriceSummaryFragment.selections. The lists are stored properties
 * set top to bottom, each embedding the one above, and selections reads flightsDetailFields on
 * each access.
 */
package app.talravik.queries

import app.content.CustomScalarTypes
import app.content.FlightsDetailType
import app.content.VelneRenSchema
import app.content.TitleSource
import fragments.FlightsLoadedPriceSummaryFragment
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of flightsDetail -> priceSummary, requested in the LOADED state.
object FlightsLoadedPriceSummarySelections {
    val selections: List<z_2> get() = flightsDetailFields

    val typeFields: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(TitleSource.FIELD.type()),
        )
            .c(),
        u_2.a_2("FlightsLoadedPriceSummary", listOf("FlightsLoadedPriceSummary"))
            .c(FlightsLoadedPriceSummaryFragment.selections)
            .a()
    )
    val priceSummaryFields: List<z_2> = listOf(
        t_2.a_2("priceSummary", VelneRenSchema.type())
            .e(typeFields)
            .c()
    )

    /**
     * Three arguments, all named from CustomScalarTypes. context and flightsDetailCriteria are
     * paired with b0_2-wrapped strings, while the status argument gets the bare string "LOADED",
     * so this selection always carries that one fixed value.
     */
    val flightsDetailFields: List<z_2> = listOf(
        t_2.a_2("flightsDetail", v_2.b(FlightsDetailType.type()))
            .b(
                listOf(
                    p_2.a_2(CustomScalarTypes.FLIGHTS_DETAIL_CONTEXT)
                        .b(b0_2("context"))
                        .a(),
                    p_2.a_2(CustomScalarTypes.FLIGHTS_DETAIL_CRITERIA)
                        .b(b0_2("flightsDetailCriteria"))
                        .a(),
                    p_2.a_2(CustomScalarTypes.LOADED_STATUS)
                        .b("LOADED")
                        .a(),
                )
            )
            .e(priceSummaryFields)
            .c()
    )
}
