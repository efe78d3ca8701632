package queries

import app.content.CardEvent
import app.content.ContextInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The company's credit card offer (one key credit card) in a checkout session: its heading and
 * text, the card it is for, its variant, the apply button and the "learn more" link, and the
 * analytics payload its events carry. No offer for a session that has none. The session goes along
 * only when given; the context goes along as the shared UI's other operations send it.
 */
data class OKCCQuery(
    val checkoutSessionId: Optional<String>,
    val context: ContextInput,
) : Query<OKCCQuery.Data> {

    data class Data(val item: Card?) : Query.Data

    data class Card(
        val heading: String,
        val description: String?,
        val cardType: CardEvent,
        val variant: String,
        val applyButton: Link,
        val learnMoreLink: Link?,
        val analyticsPayload: String?,
    )

    data class Link(val text: String, val url: String)

    override fun document(): String =
        "query OKCC(\$checkoutSessionId: String, \$context: ContextInput!) { item: oneKeyCreditCardOffer(checkoutSessionId: \$checkoutSessionId, context: \$context) { heading description cardType variant applyButton { text url } learnMoreLink { text url } analyticsPayload } }"

    override fun name(): String = "OKCC"

    override fun id(): String = "OKCC"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (checkoutSessionId is Optional.Present) writer.name("checkoutSessionId").value(checkoutSessionId.value)
        writer.name("context").beginObject().endObject()
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the offer, and writes it back the same way. */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            val item = AnyAdapter.fromJson(reader, customScalarAdapters).asMap()["item"] ?: return Data(null)
            val card = item.asMap()
            return Data(
                Card(
                    heading = card.getValue("heading") as String,
                    description = card["description"] as String?,
                    cardType = CardEvent.fromValue(card.getValue("cardType") as String),
                    variant = card.getValue("variant") as String,
                    applyButton = link(card.getValue("applyButton").asMap()),
                    learnMoreLink = (card["learnMoreLink"] as Map<*, *>?)?.let { link(it.asMap()) },
                    analyticsPayload = card["analyticsPayload"] as String?,
                )
            )
        }

        private fun link(map: Map<String, Any?>) = Link(map.getValue("text") as String, map.getValue("url") as String)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            val card = value.item
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "item" to card?.let {
                        mapOf(
                            "heading" to it.heading,
                            "description" to it.description,
                            "cardType" to it.cardType.rawValue,
                            "variant" to it.variant,
                            "applyButton" to mapOf("text" to it.applyButton.text, "url" to it.applyButton.url),
                            "learnMoreLink" to it.learnMoreLink?.let { link -> mapOf("text" to link.text, "url" to link.url) },
                            "analyticsPayload" to it.analyticsPayload,
                        )
                    }
                )
            )
        }

        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
