/*
 * Splits an entry point action by its concrete type. After __typename, one fragment matches
 * CCUIControllerSendSystemMessageAction and another matches CCUIControllerSendUserMessageAction,
 * and each reads a single non-null message. The names are import aliases: InlineFragment is
 * CompiledFragment, built with its Builder, and StringType is TitleSource.
 */
package app.graphql.selections

import app.content.TitleSource as StringType
import com.apollographql.apollo3.api.CompiledField as FieldSelection
import optionals.GraphQLTypes
import com.apollographql.apollo3.api.CompiledFragment as InlineFragment
import com.apollographql.apollo3.api.CompiledSelection as Selection

/**
 * [CCUIControllerButtonEntryPointAction]
 */
object SystemMessageSelections {
    /**
     * The system and user message lists have equal content but are separate instances, one per
     * fragment, so either action type's selection can change without touching the other.
     */
    private val systemMessageSelections = listOf(
        FieldSelection.Builder(
            name = "message",
            type = GraphQLTypes.notNull(StringType.type)
        ).build()
    )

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
        InlineFragment.Builder(
            "CCUIControllerSendSystemMessageAction",
            listOf("CCUIControllerSendSystemMessageAction"),
        ).selections(systemMessageSelections).build(),
        InlineFragment.Builder(
            "CCUIControllerSendUserMessageAction",
            listOf("CCUIControllerSendUserMessageAction"),
        ).selections(userMessageSelections).build()
    )

    /**
     * Returns fields itself on every call.
     */
    fun getSelections(): List<Selection> = fields
}
