/*
 * Builds a three-level activityInfo selection tree that fetches only the recommendations component
 * through a typed fragment, with each list declared before the one that nests it.
 */
package activity.query2

import app.activity.query.ActivityRecommendationsComponentSelections
import app.content.ActivityInfoObject
import app.content.CustomScalarTypes
import app.content.RecommendationsObject
import app.content.TitleSource
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

/**
 * Compiled selections of the `activityInfo` query field with its recommendations.
 */
object ActivityRecommendationsFields {
    /**
     * Only objects whose __typename is ActivityRecommendationsComponent receive the fragment's
     * fields; any other type keeps just __typename.
     */
    val recommendationsTypenameSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityRecommendationsComponent", listOf("ActivityRecommendationsComponent"))
                .selections(ActivityRecommendationsComponentSelections.getSelections())
                .build(),
        )
    /**
     * recommendations is nullable, so the whole component may be absent without failing the
     * parent.
     */
    val recommendationsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("recommendations", RecommendationsObject.type)
                .selections(recommendationsTypenameSelections)
                .build(),
        )
    /**
     * Four arguments, activityId, context, dateRange and destination; unlike the details and
     * location roots, it passes no shoppingPath.
     */
    val activityInfoSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                    "activityInfo",
                    ActivityInfoObject.type.notNull(),
                )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoActivityId)
                            .value(CompiledVariable("activityId"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoContext)
                            .value(CompiledVariable("context"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoDateRange)
                            .value(CompiledVariable("dateRange"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoDestination)
                            .value(CompiledVariable("destination"))
                            .build(),
                    )
                )
                .selections(recommendationsSelections)
                .build(),
        )

    /**
     * Returns the root list built when the object is initialized.
     */
    fun getSelections() = activityInfoSelections
}
