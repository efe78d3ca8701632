/*
 * Selects the two toolbar fields, closeAnalytics and closeIcon. Each expands into __typename plus
 * an inline fragment that reuses ClickstreamSelections or IconSelections. ChatViewSelections
 * places this list inside its CCUIControllerSheetEntryPointToolbar fragment, so these are the only
 * toolbar fields requested.
 */
package app.graphql.selections

import app.content.CCUIClickstreamAnalyticsType
import app.content.IconType
import fragments.IconSelections
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import app.content.StringType

/**
 * [CCUIControllerSheetEntryPointToolbar]
 */
object CloseButtonSelections {
    /**
     * closeAnalytics: [CCUIClickstreamAnalytics]
     */
    private val clickstreamSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIClickstreamAnalytics",
            listOf("CCUIClickstreamAnalytics")
        ).selections(ClickstreamSelections.getSelections()).build()
    )

    /**
     * closeIcon: [Icon]
     */
    private val iconSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "Icon",
            listOf("Icon")
        ).selections(IconSelections.getSelections()).build()
    )

    /**
     * Both fields are nullable, so a toolbar may come back with neither analytics nor icon. Each
     * nested fragment is read only when __typename is exactly CCUIClickstreamAnalytics or Icon.
     */
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "closeAnalytics",
            type = CCUIClickstreamAnalyticsType.ccuiClickstreamAnalyticsType,
        ).selections(clickstreamSelections).build(),
        FieldSelection.Builder(
            name = "closeIcon",
            type = IconType.type
        ).selections(iconSelections).build()
    )

    /**
     * Returns the same list instance on every call.
     */
    fun getSelections(): List<Selection> = fields
}
