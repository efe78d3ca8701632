package recommendations

import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import content.MessagingInput
import content.MessagingType

/**
 * The messaging card of a product ([input]) on a page ([type]): its heading, message and the text of
 * the link that jumps to the part of the page it is about; none when the product has no message.
 */
data class PostAncillaryViewModel(
    val contextInput: ContextInput2?,
    val input: MessagingInput,
    val type: MessagingType,
) : MapQuery<PostAncillaryViewModel.Data>(
    "DaltaNiaCard",
    "query DaltaNiaCard(\$context: ContextInput, \$input: MessagingInput!, \$type: MessagingType!) { daltaNia(context: \$context, input: \$input, type: \$type) { heading message jumpLinkText } }",
) {

    data class Data(val daltaNia: Card?) : Query.Data

    data class Card(val heading: String, val message: String?, val jumpLinkText: String?)

    override fun data(map: Map<String, Any?>): Data =
        Data(map.objOrNull("daltaNia")?.let { Card(it.string("heading"), it.stringOrNull("message"), it.stringOrNull("jumpLinkText")) })

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        contextInput?.let { writeContextInput(writer, it) } ?: writer.nullValue()
        writer.name("input").beginObject().name("productId").value(input.productId).endObject()
        writer.name("type").value(type.name)
    }
}
