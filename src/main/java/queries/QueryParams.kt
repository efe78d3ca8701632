package queries

import app.content.ContextInput
import app.content.FilterOption
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import optionals.AttachRecInputMapper
import richtext.FormattedText

/**
 * The pay-over-time messaging of a property ([propertyId]) in the lodging search's filter: its
 * message and the link text that opens the prequalification; no messaging for a property without
 * one. The filter goes out only when given.
 */
data class QueryParams(
    val contextInput: ContextInput,
    val propertyId: String,
    val filterOption: AttachRecInputMapper<FilterOption?>?,
) : MapQuery<QueryParams.Data>(
    "DorbeRiaMessaging",
    "query DorbeRiaMessaging(\$context: ContextInput!, \$propertyId: String!, \$filterOption: FilterOption) { " +
        "dorbeRiaMessaging(context: \$context, propertyId: \$propertyId, filterOption: \$filterOption) { primaryText { text } linkText } }",
) {

    data class Data(val dorbeRiaMessaging: Messaging?) : Query.Data

    data class Messaging(val primaryText: FormattedText?, val linkText: String?)

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("dorbeRiaMessaging")?.let { messaging ->
            Messaging(messaging.objOrNull("primaryText")?.stringOrNull("text")?.let(::FormattedText), messaging.stringOrNull("linkText"))
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("propertyId").value(propertyId)
        filterOption?.let { writeOptional(writer, "filterOption", it) { beginObject().endObject() } }
    }
}
