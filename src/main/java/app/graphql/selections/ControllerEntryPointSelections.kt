/*
 * Builds the selections for a sheet entry point button trigger: the action it fires, how its
 * button looks, and its impression analytics. The action fragment is named
 * CCUIControllerButtonEntryPointAction but lists the two concrete action types as its possible
 * types. It delegates to SystemMessageSelections, which splits them again by type. The button goes
 * through ClickstreamIconSelections and the analytics through ClickstreamSelections.
 * ChatViewSelections uses this list for its trigger field.
 */
package app.graphql.selections

import app.content.ActionType
import app.content.ButtonType
import app.content.CCUIClickstreamAnalyticsType
import app.content.StringType
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

/**
 * [CCUIControllerSheetEntryPointButtonTrigger]
 */
object ControllerEntryPointSelections {
    /**
     * action: [ControllerEntryPointAction]
     */
    private val actionSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIControllerButtonEntryPointAction",
            listOf("CCUIControllerSendSystemMessageAction", "CCUIControllerSendUserMessageAction")
        ).selections(SystemMessageSelections.getSelections()).build()
    )

    /**
     * button: [ControllerEntryPointButton]
     */
    private val buttonSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIControllerButtonEntryPointConfig",
            listOf("CCUIControllerButtonEntryPointConfig")
        ).selections(ClickstreamIconSelections.getSelections()).build()
    )

    /**
     * impressionClickstreamAnalytics: [CCUIClickstreamAnalytics]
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
     * Only button is non-null; action and impressionClickstreamAnalytics may be null. For example,
     * an action with __typename CCUIControllerSendUserMessageAction matches the outer fragment,
     * and inside it the user-message fragment reads its non-null message. An action of any other
     * type yields only __typename.
     */
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "action",
            type = ActionType.type
        ).selections(actionSelections).build(),
        FieldSelection.Builder(
            name = "button",
            type = GraphQLTypes.notNull(ButtonType.type)
        ).selections(buttonSelections).build(),
        FieldSelection.Builder (
            name = "impressionClickstreamAnalytics",
            type = CCUIClickstreamAnalyticsType.ccuiClickstreamAnalyticsType
        ).selections(clickstreamSelections).build(),
    )

    /**
     * Returns fields as is, shared by every caller.
     */
    fun getSelections(): List<Selection> = fields
}
