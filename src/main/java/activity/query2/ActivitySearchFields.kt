/*
 * Builds the activitySearch selection tree: a list of activity groups, each with an optional
 * action, a view type and a list of tiles, plus a search summary with result size, banners and a
 * page id. Tiles are polymorphic, and one tile fragment is selected only under a condition, so
 * what is fetched per tile depends on the isPaginationQuery variable. activityGroups takes its own
 * argument from the activityGroupTypes variable, in addition to the eight on activitySearch. As in
 * the other trees, each list is declared before any list that nests it.
 */
package activity.query2

import app.activity.query.ActivityGroupActionSelections
import app.activity.query.ActivityMessageTileSelections
import app.activity.query.ActivityPillSelections
import app.activity.query.ActivitySelections
import app.content.ActivityGroupDefinitions
import app.content.ActivitySearchObject
import app.content.ActivitySizeObject
import app.content.ActivityTileObject
import app.content.ActivityTypeField
import app.content.ConversationsUiState
import app.content.CustomScalarTypes
import app.content.InboxButtonLinkModel
import app.content.PersonalizedModuleContent
import app.content.SearchSummaryObject
import app.content.SeatMapData
import app.content.TitleSource
import app.content.ViewTypeField
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 * Compiled selections of the `activitySearch` query field.
 */
object ActivitySearchFields {
    /**
     * Action level; only ActivityGroupAction objects get the fragment's fields.
     */
    val groupActionSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityGroupAction", listOf("ActivityGroupAction"))
                .selections(ActivityGroupActionSelections.getSelections())
                .build(),
        )
    /**
     * Three fragments share one __typename. A tile typed Activity gets only the Activity fragment
     * and an ActivityMessageTile only the message fragment. An ActivityAssortedComponentsTile gets
     * its fields, taken from ActivityPillSelections, only if the condition also holds; otherwise
     * such a tile keeps just __typename.
     */
    val activityTilesSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("ActivityMessageTile", listOf("ActivityMessageTile"))
                .selections(ActivityMessageTileSelections.getSelections())
                .build(),
            CompiledFragment.Builder("Activity", listOf("Activity"))
                .selections(ActivitySelections.getSelections())
                .build(),
            // Only selected when the isPaginationQuery variable is true
            CompiledFragment.Builder("ActivityAssortedComponentsTile", listOf("ActivityAssortedComponentsTile"))
                .condition(listOf(
                        CompiledCondition("isPaginationQuery", false),
                ))
                .selections(ActivityPillSelections.getSelections())
                .build(),
        )
    /**
     * Per-group selections: action is nullable, viewType is a non-null leaf, and activityTiles is
     * a non-null list of non-null tiles that may be empty.
     */
    val actionSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("action", PersonalizedModuleContent.type)
                .selections(groupActionSelections)
                .build(),
            CompiledField.Builder("viewType", ViewTypeField.type.notNull())
                .build(),
            CompiledField.Builder(
                    "activityTiles",
                    ActivityTileObject.type.notNull().list().notNull(),
                )
                .selections(activityTilesSelections)
                .build(),
        )
    /**
     * Banner fields: title and subtitle are nullable leaves, and type is non-null.
     */
    val bannerTitleSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("subtitle", TitleSource.type).build(),
            CompiledField.Builder("title", TitleSource.type).build(),
            CompiledField.Builder("type", ActivityTypeField.type.notNull())
                .build(),
        )
    /**
     * banners is a nullable list of non-null items, so the type allows both a missing list and an
     * empty one.
     */
    val bannersSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("banners", SeatMapData.type.notNull().list())
                .selections(bannerTitleSelections)
                .build(),
        )
    /**
     * pageId is the only field read from pageInfo.
     */
    val pageIdSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("pageId", TitleSource.type.notNull()).build(),
        )
    /**
     * Summary level: activitySize is a non-null leaf with no sub-selections, aboveTheFold is
     * nullable and holds the banners, and pageInfo is non-null.
     */
    val searchSummarySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("activitySize", ActivitySizeObject.type.notNull())
                .build(),
            CompiledField.Builder("aboveTheFold", ConversationsUiState.type)
                .selections(bannersSelections)
                .build(),
            CompiledField.Builder("pageInfo", InboxButtonLinkModel.type.notNull())
                .selections(pageIdSelections)
                .build(),
        )
    /**
     * Two siblings under activitySearch. Only activityGroups takes an argument, bound to the
     * activityGroupTypes variable, whose definition is read from ActivitySearchObject rather than
     * from CustomScalarTypes as elsewhere.
     */
    val activityGroupsSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                    "activityGroups",
                    ActivityGroupDefinitions.type.notNull().list().notNull(),
                )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(ActivitySearchObject.activityGroupTypes)
                            .value(CompiledVariable("activityGroupTypes"))
                            .build(),
                    )
                )
                .selections(actionSelections)
                .build(),
            CompiledField.Builder("searchSummary", SearchSummaryObject.type.notNull())
                .selections(searchSummarySelections)
                .build(),
        )
    /**
     * Root field with eight arguments, each bound to the operation variable of the same name;
     * counting activityGroupTypes and isPaginationQuery, an operation using this tree refers to
     * ten variables.
     */
    val activitySearchSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                    "activitySearch",
                    ActivitySearchObject.type.notNull(),
                )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(CustomScalarTypes.activitySearchContext)
                            .value(CompiledVariable("context"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activitySearchDateRange)
                            .value(CompiledVariable("dateRange"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activitySearchDestination)
                            .value(CompiledVariable("destination"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activitySearchFilters)
                            .value(CompiledVariable("filters"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activitySearchPagination)
                            .value(CompiledVariable("pagination"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activitySearchSearchOptions)
                            .value(CompiledVariable("searchOptions"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activitySearchSearchViewOptions)
                            .value(CompiledVariable("searchViewOptions"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activitySearchSort)
                            .value(CompiledVariable("sort"))
                            .build(),
                    )
                )
                .selections(activityGroupsSelections)
                .build(),
        )

    /**
     * Returns the root list built when the object is initialized.
     */
    fun getSelections() = activitySearchSelections
}
