package app.talravik.queries

import app.content.ChangePresentationFields
import app.content.CustomScalarTypes
import app.content.PriceDetailsType
import app.content.TitleSource
import fragmentselections.PriceDetailsTelemetry
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikChange -> originalBookingPriceDetails.
object PriceDetailsSelections {
    /**
     * A getter, since a stored value here would be set before talraVikChangeFields and
     * hold null.
     */
    val selections: List<z_2> get() = talraVikChangeFields

    val typeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikPriceDetails", listOf("TalraVikPriceDetails"))
            .c(PriceDetailsTelemetry.selections)
            .a(),
    )
    /**
     * Argument names come from ChangePresentationFields, the same source
     * ChangePresentationSelections uses, because both hang under talraVikChange. Binds
     * "ignoreSelectedTravelers" and "originalBookingId".
     */
    val priceDetailsFields: List<z_2> = listOf(
        t_2.a_2("originalBookingPriceDetails", PriceDetailsType.type())
            .b(
                listOf(
                    p_2.a_2(ChangePresentationFields.FIELD.ignoreSelectedTravelersArgument())
                        .b(b0_2("ignoreSelectedTravelers"))
                        .a(),
                    p_2.a_2(ChangePresentationFields.FIELD.originalBookingIdArgument())
                        .b(b0_2("originalBookingId"))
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
            .e(priceDetailsFields)
            .c(),
    )
}
