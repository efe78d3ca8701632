/*
 * Builds the activityReviews selection tree for review comments, running activityReviews, then
 * reviewsComponent, then comments, with each comment read through the ActivityReview fragment.
 * ActivityReviewsFields reads the summary and sort tabs from the same root field with the same
 * argument set minus pagination, which only this tree passes.
 */
package activity.query2

import app.activity.query.ActivityReviewSelections
import app.content.ActivityReviewsObject
import app.content.CommentsObject
import app.content.CustomScalarTypes
import app.content.LoyaltyBadge
import app.content.TitleSource
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 * Compiled selections of the `activityReviews` query field with the review comments.
 */
object ActivityReviewListFields {
    /**
     * A comment whose __typename is not ActivityReview keeps only its typename.
     */
    val reviewTypenameSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityReview", listOf("ActivityReview"))
                .selections(ActivityReviewSelections.getSelections())
                .build(),
        )
    /**
     * comments is declared as a non-null list of non-null items; an empty list is still allowed by
     * the type.
     */
    val commentsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("comments", CommentsObject.type.notNull().list().notNull())
                .selections(reviewTypenameSelections)
                .build(),
        )
    /**
     * reviewsComponent is nullable; when it is null, no comments are read.
     */
    val reviewsComponentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("reviewsComponent", LoyaltyBadge.type)
                .selections(commentsSelections)
                .build(),
        )
    /**
     * Five arguments, each taken from the operation variable of the same name; pagination and
     * selections come from the variables supplied with each request.
     */
    val activityReviewsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                    "activityReviews",
                    ActivityReviewsObject.type.notNull(),
                )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(CustomScalarTypes.activityReviewsActivityId)
                            .value(CompiledVariable("activityId"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityReviewsContext)
                            .value(CompiledVariable("context"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityReviewsPagination)
                            .value(CompiledVariable("pagination"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityReviewsSelections)
                            .value(CompiledVariable("selections"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityReviewsShoppingPath)
                            .value(CompiledVariable("shoppingPath"))
                            .build(),
                    )
                )
                .selections(reviewsComponentSelections)
                .build(),
        )

    /**
     * Returns the root list built when the object is initialized.
     */
    fun getSelections() = activityReviewsSelections
}
