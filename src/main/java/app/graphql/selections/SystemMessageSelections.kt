package app.graphql.selections

import app.content.StringType
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

/**
 * [CCUIControllerButtonEntryPointAction]
 */
object SystemMessageSelections {
    /**
     * Applied only when __typename is CCUIControllerSendSystemMessageAction; message is non-null.
     */
    private val systemMessageSelections = listOf(
        FieldSelection.Builder(
            name = "message",
            type = GraphQLTypes.notNull(StringType.type)
        ).build()
    )

    /**
     * Same shape as the system list, applied to CCUIControllerSendUserMessageAction.
     */
    private val userMessageSelections = listOf(
        FieldSelection.Builder(
            name = "message",
            type = GraphQLTypes.notNull(StringType.type)
        ).build()
    )

    /**
     * action: [ControllerEntryPointAction]
     */
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIControllerSendSystemMessageAction",
            listOf("CCUIControllerSendSystemMessageAction"),
        ).selections(systemMessageSelections).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIControllerSendUserMessageAction",
            listOf("CCUIControllerSendUserMessageAction"),
        ).selections(userMessageSelections).build()
    )

    /**
     * Nested under the CCUIControllerButtonEntryPointAction fragment in
     * ControllerEntryPointSelections.
     */
    fun getSelections(): List<Selection> = fields
}
