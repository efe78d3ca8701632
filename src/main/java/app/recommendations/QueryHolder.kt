/*
 * Builds the CreditCardAwarenessPlacement query, whose only variable is the context, and maps the
 * answer into a Placement. The image is read with objOrNull, so a null image leaves
 * Placement.image null. The button is read with obj, because Placement.button cannot be null. A
 * null or absent placement gives Data(null).
 */
package app.recommendations

import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The credit card's awareness placement for the traveller: a heading, its message, the card's image
 * and the button that opens the card's page; none when the card is not offered.
 */
data class QueryHolder(val contextInput: ContextInput) : MapQuery<QueryHolder.Data>(
    "CreditCardAwarenessPlacement",
    "query CreditCardAwarenessPlacement(\$context: ContextInput!) { creditCardAwarenessPlacement(context: \$context) { " +
        "heading message image { url description } button { text url } } }",
) {

    data class Data(val creditCardAwarenessPlacement: Placement?) : Query.Data

    data class Placement(val heading: String, val message: String?, val image: Image?, val button: Button)

    data class Image(val url: String, val description: String?)

    data class Button(val text: String, val url: String)

    /**
     * Nested objects are mapped in place. Only the message and the image's description are read
     * with stringOrNull; every other field uses string.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardAwarenessPlacement")?.let { placement ->
            Placement(
                placement.string("heading"),
                placement.stringOrNull("message"),
                placement.objOrNull("image")?.let { Image(it.string("url"), it.stringOrNull("description")) },
                placement.obj("button").let { Button(it.string("text"), it.string("url")) },
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
    }
}
