/*
 * Defines the leaf selections for clickstream analytics: a required clickstreamEvent with six
 * scalar fields and an optional payload. FieldSelection and Selection are import aliases for
 * CompiledField and CompiledSelection. StringType and PayloadType both alias TitleSource, so every
 * scalar type in this file comes from TitleSource.type. Several other selection objects reach this
 * list through their clickstream inline fragment.
 */
package app.graphql.selections

import app.content.ClickstreamEventType
import app.content.TitleSource as PayloadType
import app.content.TitleSource as StringType
import com.apollographql.apollo3.api.CompiledField as FieldSelection
import optionals.GraphQLTypes
import com.apollographql.apollo3.api.CompiledSelection as Selection

/**
 * [CCUIClickstreamAnalytics]
 */
object ClickstreamSelections {
    /**
     * clickstreamEvent: [ClickstreamEvent]
     */
    private val actionSelections = listOf(
        FieldSelection.Builder(
            name = "actionLocation",
            type = StringType.type
        ).build(),
        FieldSelection.Builder(
            name = "actionReason",
            type = StringType.type
        ).build(),
        FieldSelection.Builder(
            name = "eventCategory",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        FieldSelection.Builder(
            name = "eventName",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        FieldSelection.Builder(
            name = "eventType",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        FieldSelection.Builder(
            name = "eventVersion",
            type = GraphQLTypes.notNull(StringType.type)
        ).build()
    )

    /**
     * Within clickstreamEvent, eventCategory, eventName, eventType and eventVersion are non-null,
     * while actionLocation and actionReason may be null. payload is a nullable scalar with no
     * sub-selection.
     */
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "clickstreamEvent",
            type = GraphQLTypes.notNull(ClickstreamEventType.type)
        ).selections(actionSelections).build(),
        FieldSelection.Builder(
            name = "payload",
            type = PayloadType.type
        ).build()
    )

    /**
     * Returns fields directly, shared by all callers.
     */
    fun getSelections(): List<Selection> = fields
}
