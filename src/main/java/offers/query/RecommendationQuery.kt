/*
 * Builds, once when the object is first used, the nested selection lists for the
 * personalizedOffersRecommendation field with its ctx and tripId arguments. groupFragments sits
 * inside the offers entry of offersSelections, which in turn sits inside the root entry of
 * selections, the only public list.
 */
package offers.query

import app.content.CustomScalarTypes
import app.content.OffersField
import app.content.OffersRecommendationField
import app.content.TitleSource
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import selections.OffersRecommendationGroupField

object RecommendationQuery {
    /**
     * Must stay declared above offersSelections: object properties initialize in source order, so
     * a later declaration would still be null when offersSelections reads it.
     */
    private val groupFragments: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "OffersRecommendationGroup",
                listOf("OffersRecommendationGroup")
            )
                .c(OffersRecommendationGroupField.selections)
                .a()
        )

    /**
     * Pairs the offers entry, which carries the group selections, with a title entry.
     */
    private val offersSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "offers",
                v_2.b(v_2.a(v_2.b(OffersField.type)))
            )
                .e(groupFragments)
                .c(),
            t_2.a_2(
                "title",
                TitleSource.type
            ).c()
        )

    // Root selections of the personalizedOffersRecommendation field.
    val selections: List<z_2> =
        listOf(
            t_2.a_2(
                "personalizedOffersRecommendation",
                OffersRecommendationField.type
            )
                .b(
                    listOf(
                        p_2.a_2(CustomScalarTypes.personalizedOffersRecommendationCtx).b(b0_2("ctx")).a(),
                        p_2.a_2(CustomScalarTypes.personalizedOffersRecommendationTripId).b(b0_2("tripId")).a()
                    )
                )
                .e(offersSelections)
                .c()
        )
}
