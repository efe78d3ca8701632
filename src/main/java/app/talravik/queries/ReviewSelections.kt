/*
 * Builds the selection tree talraVikReview, then presentation, then the TalraVikReviewResponse
 * entry that nests SavedBadgeModel.selections. Stored lists initialize top to bottom, each
 * embedding the one above, and selections reads the root on each access.
 */
package app.talravik.queries

import app.content.ReviewFields
import app.content.ReviewPresentationType
import app.content.TitleSource
import fragmentselections.SavedBadgeModel
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikReview -> presentation.
object ReviewSelections {
    /**
     * A getter, since a stored copy would be set before talraVikReviewFields and hold
     * null.
     */
    val selections: List<z_2> get() = talraVikReviewFields

    /**
     * Reading SavedBadgeModel.selections here initializes that object during this one's setup.
     */
    val typeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikReviewResponse", listOf("TalraVikReviewResponse"))
            .c(SavedBadgeModel.selections)
            .a()
    )
    /**
     * Three arguments named by ReviewFields.FIELD: context, reviewInput and strategy. reviewInput
     * takes the place that criteriaInput holds in the search and heads-up trees.
     */
    val presentationFields: List<z_2> = listOf(
        t_2.a_2("presentation", v_2.b(ReviewPresentationType.type()))
            .b(
                listOf(
                    p_2.a_2(ReviewFields.FIELD.contextArgument())
                        .b(b0_2("context"))
                        .a(),
                    p_2.a_2(ReviewFields.FIELD.reviewInputArgument())
                        .b(b0_2("reviewInput"))
                        .a(),
                    p_2.a_2(ReviewFields.FIELD.strategyArgument())
                        .b(b0_2("strategy"))
                        .a(),
                )
            )
            .e(typeFields)
            .c()
    )
    /**
     * Root entry, with no arguments.
     */
    val talraVikReviewFields: List<z_2> = listOf(
        t_2.a_2("talraVikReview", v_2.b(ReviewFields.FIELD.type()))
            .e(presentationFields)
            .c()
    )
}
