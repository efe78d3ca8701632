/*
 * Builds the activityReviews selection tree for the reviews header: a heading string, plus a
 * summary and sort tabs, each read through a typed fragment. The lists go from leaves to root, so
 * each is initialized before use. The arguments match those in ActivityReviewListFields, except
 * that pagination is not passed.
 */
package activity.query2

import app.activity.query.ActivityReviewsSummarySelections
import app.activity.query.ActivityTabbedNavigationBarSelections
import app.content.ActivityReviewsObject
import app.content.CustomScalarTypes
import app.content.LoyaltyBadge
import app.content.ReviewSummaryObject
import app.content.SortTabsObject
import app.content.TitleSource
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

/**
 * Compiled selections of the `activityReviews` query field with the reviews summary and sort tabs.
 */
object ActivityReviewsFields {
    /**
     * Summary fields apply only when __typename is ActivityReviewsSummary; they come from
     * ActivityReviewsSummarySelections, not the ReviewSummarySelections used in the details tree.
     */
    val reviewsSummarySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityReviewsSummary", listOf("ActivityReviewsSummary"))
                .selections(ActivityReviewsSummarySelections.getSelections())
                .build(),
        )
    /**
     * Sort tabs get their fields only when __typename is ActivityTabbedNavigationBar.
     */
    val sortTabsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityTabbedNavigationBar", listOf("ActivityTabbedNavigationBar"))
                .selections(ActivityTabbedNavigationBarSelections.getSelections())
                .build(),
        )
    /**
     * heading is a non-null leaf, while summary and sortTabs are nullable, so either may be
     * missing while the heading is still read.
     */
    val reviewsComponentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("heading", TitleSource.type.notNull()).build(),
            CompiledField.Builder("summary", ReviewSummaryObject.type)
                .selections(reviewsSummarySelections)
                .build(),
            CompiledField.Builder("sortTabs", SortTabsObject.type)
                .selections(sortTabsSelections)
                .build(),
        )
    /**
     * Wraps the header under reviewsComponent; ActivityReviewListFields uses the same field name
     * and type with comments as the children instead.
     */
    val reviewsComponentFieldSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("reviewsComponent", LoyaltyBadge.type)
                .selections(reviewsComponentSelections)
                .build(),
        )
    /**
     * Four arguments, each bound to the operation variable of the same name.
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
                        CompiledArgument.Builder(CustomScalarTypes.activityReviewsSelections)
                            .value(CompiledVariable("selections"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityReviewsShoppingPath)
                            .value(CompiledVariable("shoppingPath"))
                            .build(),
                    )
                )
                .selections(reviewsComponentFieldSelections)
                .build(),
        )

    /**
     * Returns the root list built when the object is initialized.
     */
    fun getSelections() = activityReviewsSelections
}
