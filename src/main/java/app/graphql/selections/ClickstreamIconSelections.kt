/*
 * Selects the fields of a button entry point config: accessibility text, clickstream analytics, a
 * disabled flag, an icon and a text label. clickstreamAnalytics and icon each expand into
 * __typename plus a same-named inline fragment, reusing ClickstreamSelections and IconSelections.
 * ControllerEntryPointSelections embeds this list under its button field.
 */
package app.graphql.selections

import app.content.BooleanType
import app.content.CCUIClickstreamAnalyticsType
import app.content.IconType
import app.content.StringType
import fragments.IconSelections
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

/**
 * [CCUIControllerButtonEntryPointConfig]
 */
object ClickstreamIconSelections {
    /**
     * clickstreamAnalytics: [CCUIClickstreamAnalytics]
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
     * icon: [Icon]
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
     * Unlike ButtonSelections, disabled is nullable here and the label field is text instead of
     * primary. Every field in this list is declared nullable.
     */
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "accessibility",
            type = StringType.type
        ).build(),
        FieldSelection.Builder(
            name = "clickstreamAnalytics",
            type = CCUIClickstreamAnalyticsType.ccuiClickstreamAnalyticsType
        ).selections(clickstreamSelections).build(),
        FieldSelection.Builder(
            name = "disabled",
            type = BooleanType.type
        ).build(),
        FieldSelection.Builder(
            name = "icon",
            type = IconType.type
        ).selections(iconSelections).build(),
        FieldSelection.Builder(
            name = "text",
            type = StringType.type
        ).build()
    )

    /**
     * Hands out the same list instance on each call.
     */
    fun getSelections(): List<Selection> = fields
}
