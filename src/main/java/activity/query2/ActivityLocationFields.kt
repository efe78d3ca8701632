/*
 * Builds the activityInfo selection tree for location sections, running activityInfo, then
 * staticDetails, then sections, then the ActivityLocationCard fragment. The lists are declared
 * leaf first, so each one is initialized before the list that nests it, and getSelections hands
 * back the root.
 */
package activity.query2

import app.activity.query.ActivityLocationCardSelections
import app.content.ActivityInfoObject
import app.content.ActivitySectionObject
import app.content.CustomScalarTypes
import app.content.StaticDetailsObject
import app.content.TitleSource
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 * Compiled selections of the `activityInfo` query field with its location sections.
 */
object ActivityLocationFields {
    /**
     * Each section is read as __typename plus the ActivityLocationCard fragment; a section of any
     * other type keeps only its typename.
     */
    val cardTypenameSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityLocationCard", listOf("ActivityLocationCard"))
                .selections(ActivityLocationCardSelections.getSelections())
                .build(),
        )
    /**
     * sections is declared as a non-null list of non-null items, so every element is read through
     * cardTypenameSelections, and an empty list is still allowed by the type.
     */
    val sectionsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                    "sections",
                    ActivitySectionObject.type.notNull().list().notNull(),
                )
                .selections(cardTypenameSelections)
                .build(),
        )
    /**
     * staticDetails is nullable, so a response without it carries no sections at all.
     */
    val staticDetailsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("staticDetails", StaticDetailsObject.type)
                .selections(sectionsSelections)
                .build(),
        )
    /**
     * Passes five of the variables the details root uses, leaving out detailsViewOptions; an
     * operation built on this tree must declare activityId, context, dateRange, destination and
     * shoppingPath.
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
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoShoppingPath)
                            .value(CompiledVariable("shoppingPath"))
                            .build(),
                    )
                )
                .selections(staticDetailsSelections)
                .build(),
        )

    /**
     * Returns the root list built when the object is initialized.
     */
    fun getSelections() = activityInfoSelections
}
