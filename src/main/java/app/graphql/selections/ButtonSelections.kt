/*
 * Describes, as a static tree of selections, which GraphQL fields to request for a button object
 * and how to read them. The two private lists build the nested selection sets for
 * clickstreamAnalytics and icon. Each pairs a non-null __typename with an inline fragment whose
 * contents come from ClickstreamSelections or IconSelections, and fields attaches them under their
 * parent fields. All lists are built once, when the object is first touched, and other selection
 * objects embed the result by calling getSelections.
 */
package app.graphql.selections

import app.content.CCUIClickstreamAnalyticsType
import app.content.IconType
import app.content.BooleanType
import app.content.StringType
import fragments.IconSelections
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

/**
 * [CCUIButton]
 */
object ButtonSelections {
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
     * The order is accessibility, clickstreamAnalytics, disabled, icon, primary. Only disabled is
     * wrapped in notNull; the other four fields are declared nullable.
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
            type = GraphQLTypes.notNull(BooleanType.type)
        ).build(),
        FieldSelection.Builder(
            name = "icon",
            type = IconType.type
        ).selections(iconSelections).build(),
        FieldSelection.Builder(
            name = "primary",
            type = StringType.type
        ).build()
)

    /**
     * Returns the very same list instance as fields on every call, not a copy, so every caller
     * shares it.
     */
    fun getSelections(): List<Selection> = fields
}
