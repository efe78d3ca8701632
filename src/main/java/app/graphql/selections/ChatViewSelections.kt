/*
 * Builds the selection tree for a sheet entry point, tying together the chat view, impression
 * analytics, toolbar and trigger. Each private list pairs a non-null __typename with a single
 * inline fragment whose possible type equals its name, so the nested fields are read only when the
 * response reports that exact type. The nested contents come from ChatInputSelections,
 * ClickstreamSelections, CloseButtonSelections and ControllerEntryPointSelections. First access to
 * this object therefore initialises those objects too. SheetEntryPointSelections places these
 * fields under its own fragment.
 */
package app.graphql.selections

import app.content.CCUIClickstreamAnalyticsType
import app.content.CCUIControllerSheetEntryPointToolbarDefinitions
import app.content.ChatViewType
import app.content.StringType
import app.content.TriggerType
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

/**
 * [CCUIControllerSheetEntryPoint]
 */
object ChatViewSelections {
    /**
     * chatView: [ChatView]
     */
    private val chatViewSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIControllerChatView",
            listOf("CCUIControllerChatView")
        ).selections(ChatInputSelections.getSelections()).build()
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
     * toolbar: [CCUIControllerSheetEntryPointToolbar]
     */
    private val toolbarSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIControllerSheetEntryPointToolbar",
            listOf("CCUIControllerSheetEntryPointToolbar")
        ).selections(CloseButtonSelections.getSelections()).build()
    )

    /**
     * trigger: [ControllerEntryPointTrigger]
     */
    private val triggerSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIControllerSheetEntryPointButtonTrigger",
            listOf("CCUIControllerSheetEntryPointButtonTrigger")
        ).selections(ControllerEntryPointSelections.getSelections()).build()
    )

    /**
     * chatView and toolbar are declared non-null, while impressionClickstreamAnalytics and trigger
     * may be null. For example, a trigger whose __typename is
     * CCUIControllerSheetEntryPointButtonTrigger has its action, button and impression analytics
     * read, while any other trigger type gives only __typename. The objects referenced here must
     * not refer back to ChatViewSelections, directly or through others, or object initialisation
     * would see a list that is still null.
     */
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "chatView",
            type = GraphQLTypes.notNull(ChatViewType.type)
        ).selections(chatViewSelections).build(),
        FieldSelection.Builder(
            name = "impressionClickstreamAnalytics",
            type = CCUIClickstreamAnalyticsType.ccuiClickstreamAnalyticsType
        ).selections(clickstreamSelections).build(),
        FieldSelection.Builder(
            name = "toolbar",
            type = GraphQLTypes.notNull(CCUIControllerSheetEntryPointToolbarDefinitions.definition)
        ).selections(toolbarSelections).build(),
        FieldSelection.Builder(
            name = "trigger",
            type = TriggerType.type
        ).selections(triggerSelections).build(),
)

    /**
     * Returns the fields list itself, not a copy, each time it is called.
     */
    fun getSelections(): List<Selection> = fields
}
