/*
 * Requests what a checkout session's booking earns and maps the answer onto nested data classes.
 * serializeVariables writes the context as an empty object and the session id, then lineOfBusiness
 * and loggedIn only when they are Present. DataAdapter reads the whole data object through
 * AnyAdapter into maps, then builds EarnDetails, wrapping each part the document asks for in a
 * Fragment. toJson unwraps every Fragment and writes the same nested maps back. A missing or null
 * part becomes null on the way in and is written as an explicit null on the way out, and fromJson
 * reads that as the same null.
 */
package queries

import app.content.CardColorScheme
import app.content.ContextInput2
import app.content.LineOfBusiness
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import qg.MessageLinkData

/**
 * What a checkout session's booking earns in loyalty points or cash: the earn message (with the
 * sign-in link for a traveller who is not signed in), the traveller's tier and the currency, the
 * co-branded card's colour schemes, the card's variant and the breakdown of the earn. None for a
 * session that earns nothing. The optional inputs go along only when given; the context goes along
 * as the shared UI's other operations send it.
 */
data class LoyaltyQuery(
    val baggageQuery: ContextInput2,
    val checkoutSessionId: String,
    val lineOfBusiness: Optional<LineOfBusiness>,
    val contextInput: Optional<ContextInput2>,
    val loggedIn: Optional<Boolean>,
) : Query<LoyaltyQuery.Data> {

    /**
     * earnDetails is null when the key is absent or null.
     */
    data class Data(val earnDetails: EarnDetails?) : Query.Data

    /** A part of the answer that the document asks for through a fragment. */
    data class Fragment<T>(val fragment: T)

    /**
     * Every field is optional; each is null when its key is absent or null in the answer.
     */
    data class EarnDetails(
        val message: Fragment<Message>?,
        val eventData: Fragment<EventData>?,
        val cardTheme: Fragment<CardThemes>?,
        val variant: String?,
        val earnCalculationCta: EarnCalculationCta?,
    )

    /**
     * text is required; action is null when the answer has none.
     */
    data class Message(val text: String, val action: Fragment<Action>?)

    /**
     * A link needs both text and url, and a link object missing either one makes the read throw.
     */
    data class Action(val link: Fragment<MessageLinkData>?)

    data class EventData(val userTier: String?, val currency: String?)

    /**
     * Each scheme is read by theme(), so dark and light can be null independently of each other.
     */
    data class CardThemes(val dark: Fragment<CardTheme>?, val light: Fragment<CardTheme>?)

    data class CardTheme(val colorScheme: CardColorScheme?)

    /** The link to the breakdown of the earn, and the breakdown: its heading and its rows. */
    data class EarnCalculationCta(val text: String, val content: Fragment<EarnCalculationCtaContent>)

    /**
     * Unlike the other parts, the heading and the rows are required once the breakdown object is
     * present.
     */
    data class EarnCalculationCtaContent(val heading: Fragment<String>, val items: Fragment<List<FareRow>>)

    /**
     * Each row needs both label and value; for example, label Taxes and value 12.50 in the answer
     * give FareRow("Taxes", "12.50").
     */
    data class FareRow(val label: String, val value: String)

    /**
     * Four variables are declared: $context, the session id, and two optional ones that match
     * lineOfBusiness and loggedIn. The alias earnDetails is the key fromJson reads.
     */
    override fun document(): String =
        "query Loyalty(\$context: ContextInput!, \$checkoutSessionId: String!, \$lineOfBusiness: LineOfBusiness, \$loggedIn: Boolean) { earnDetails: loyaltyEarn(context: \$context, checkoutSessionId: \$checkoutSessionId, lineOfBusiness: \$lineOfBusiness, loggedIn: \$loggedIn) { message { text action { link { text url } } } eventData { userTier currency } cardTheme { dark { colorScheme } light { colorScheme } } variant earnCalculationCta { text content { heading items { label value } } } } }"

    override fun name(): String = "Loyalty"

    override fun id(): String = "Loyalty"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // context is required by the document, so it is written on every call, as an empty object.
        writer.name("context").beginObject().endObject()
        writer.name("checkoutSessionId").value(checkoutSessionId)
        // lineOfBusiness goes out as the string from its name property, and loggedIn as a JSON
        // boolean.
        if (lineOfBusiness is Optional.Present) writer.name("lineOfBusiness").value(lineOfBusiness.value.name)
        if (loggedIn is Optional.Present) writer.name("loggedIn").value(loggedIn.value)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the earn details, and writes them back the same way. */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // AnyAdapter reads the data object whole, including its braces, so no obj() is needed.
            // An absent or null earnDetails returns Data(null) at once.
            val details = AnyAdapter.fromJson(reader, customScalarAdapters).asMap()["earnDetails"]?.asMap() ?: return Data(null)
            return Data(
                EarnDetails(
                    message = details["message"]?.asMap()?.let { message ->
                        Fragment(
                            Message(
                                message.getValue("text") as String,
                                message["action"]?.asMap()?.let { action ->
                                    Fragment(Action(action["link"]?.asMap()?.let { Fragment(MessageLinkData(it.getValue("text") as String, it.getValue("url") as String)) }))
                                },
                            )
                        )
                    },
                    eventData = details["eventData"]?.asMap()?.let { Fragment(EventData(it["userTier"] as String?, it["currency"] as String?)) },
                    cardTheme = details["cardTheme"]?.asMap()?.let { themes -> Fragment(CardThemes(theme(themes["dark"]), theme(themes["light"]))) },
                    variant = details["variant"] as String?,
                    earnCalculationCta = details["earnCalculationCta"]?.asMap()?.let { cta ->
                        val content = cta.getValue("content").asMap()
                        // The breakdown needs its text and its content, heading and items; if any
                        // of them is missing, the read throws rather than dropping the breakdown.
                        EarnCalculationCta(
                            cta.getValue("text") as String,
                            Fragment(
                                EarnCalculationCtaContent(
                                    Fragment(content.getValue("heading") as String),
                                    Fragment((content.getValue("items") as List<*>).map { FareRow(it.asMap().getValue("label") as String, it.asMap().getValue("value") as String) }),
                                )
                            ),
                        )
                    },
                )
            )
        }

        // A null or absent theme gives null. A theme object without colorScheme gives a CardTheme
        // with a null scheme, and a string goes through CardColorScheme.fromValue.
        private fun theme(value: Any?): Fragment<CardTheme>? =
            value?.asMap()?.let { theme -> Fragment(CardTheme((theme["colorScheme"] as String?)?.let { CardColorScheme.fromValue(it) })) }

        // Writes every key the document selects, with nulls written out, and each colour scheme as
        // its rawValue.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            val details = value.earnDetails
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "earnDetails" to details?.let {
                        // Each Fragment is unwrapped with .fragment before its fields are written,
                        // so the written JSON carries no sign of the wrappers.
                        mapOf(
                            "message" to it.message?.fragment?.let { message ->
                                mapOf(
                                    "text" to message.text,
                                    "action" to message.action?.fragment?.let { action ->
                                        mapOf("link" to action.link?.fragment?.let { link -> mapOf("text" to link.text, "url" to link.url) })
                                    },
                                )
                            },
                            "eventData" to it.eventData?.fragment?.let { data -> mapOf("userTier" to data.userTier, "currency" to data.currency) },
                            "cardTheme" to it.cardTheme?.fragment?.let { themes ->
                                mapOf(
                                    "dark" to themes.dark?.fragment?.let { theme -> mapOf("colorScheme" to theme.colorScheme?.rawValue) },
                                    "light" to themes.light?.fragment?.let { theme -> mapOf("colorScheme" to theme.colorScheme?.rawValue) },
                                )
                            },
                            "variant" to it.variant,
                            "earnCalculationCta" to it.earnCalculationCta?.let { cta ->
                                mapOf(
                                    "text" to cta.text,
                                    "content" to mapOf(
                                        "heading" to cta.content.fragment.heading.fragment,
                                        "items" to cta.content.fragment.items.fragment.map { row -> mapOf("label" to row.label, "value" to row.value) },
                                    ),
                                )
                            },
                        )
                    }
                )
            )
        }

        // An unchecked cast that throws on a non-map; the ?. before most calls keeps nulls from
        // reaching it.
        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
