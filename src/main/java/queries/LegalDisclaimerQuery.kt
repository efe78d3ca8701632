/*
 * Requests the checkout's legal disclaimer and rebuilds its sections as ScheduledTripItem entries.
 * serializeVariables sends the context as an empty object and each of the four Optional strings
 * only when it is Present. DataAdapter does not parse field by field. AnyAdapter first reads the
 * whole data object into nested maps and lists, then section and entry turn them into Section
 * values. Each item becomes a Policy when it has a policy object and a Link otherwise, and toJson
 * builds the same nested maps back for AnyAdapter.
 */
package queries

import app.content.ContextInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import legalitems.CancellationPolicy
import legalitems.LegalItemList
import tj.ScheduledTripItem

/**
 * The checkout's legal disclaimer: its default sections and the sections that apply while an offer
 * is added (none when there are none), each a text with its links and policies. The four inputs go
 * along, under the names the module gives them, only when given: the module passes the page it
 * shows on as [disclaimersCapabilities] and the checkout session as [covidToken]. The context goes
 * along as the shared UI's other operations send it.
 */
data class LegalDisclaimerQuery(
    val context: ContextInput2,
    val legalDocumentDisclaimerCapabilities: Optional<String>,
    val disclaimersCapabilities: Optional<String>,
    val seatmapUserAcknowledgement: Optional<String>,
    val covidToken: Optional<String>,
) : Query<LegalDisclaimerQuery.Content> {

    /**
     * The disclaimer is required, so an answer without it fails to read.
     */
    data class Content(val disclaimer: Disclaimer) : Query.Data

    /**
     * offerSections is null when the key is absent or null, and an empty list when the server
     * sends [].
     */
    data class Disclaimer(val defaultSections: List<Section>, val offerSections: List<Section>?)

    /** A section: its text, with a placeholder (%@) where each of its links goes, and its parts. */
    data class Section(val heading: String, val entries: List<ScheduledTripItem.Entry>)

    /**
     * Both section lists use the section fragment, so a field that entry reads needs to be added
     * in the fragment only once.
     */
    override fun document(): String =
        "query LegalDisclaimer(\$context: ContextInput!, \$legalDocumentDisclaimerCapabilities: String, \$disclaimersCapabilities: String, \$seatmapUserAcknowledgement: String, \$covidToken: String) { disclaimer: legalDisclaimer(context: \$context, legalDocumentDisclaimerCapabilities: \$legalDocumentDisclaimerCapabilities, disclaimersCapabilities: \$disclaimersCapabilities, seatmapUserAcknowledgement: \$seatmapUserAcknowledgement, covidToken: \$covidToken) { defaultSections { ...section } offerSections { ...section } } } fragment section on LegalSection { heading items { text url opensRules itemList { title items { text url opensRules } } policy { title { text theme } paragraphs } } }"

    override fun name(): String = "LegalDisclaimer"

    override fun id(): String = "LegalDisclaimer"

    /**
     * DataAdapter is used without obj(), because AnyAdapter reads and writes the braces of the
     * data object itself.
     */
    override fun adapter(): Adapter<Content> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        // The four pairs are written in this fixed order. An Absent value writes nothing, so that
        // variable is not given to the server at all.
        listOf(
            "legalDocumentDisclaimerCapabilities" to legalDocumentDisclaimerCapabilities,
            "disclaimersCapabilities" to disclaimersCapabilities,
            "seatmapUserAcknowledgement" to seatmapUserAcknowledgement,
            "covidToken" to covidToken,
        ).forEach { (name, value) -> if (value is Optional.Present) writer.name(name).value(value.value) }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the sections, and writes them back the same way. */
    private object DataAdapter : Adapter<Content> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
            // getValue throws when the disclaimer key is missing, and asMap throws when its value
            // is null, so a missing disclaimer is an error rather than an empty result.
            val disclaimer = AnyAdapter.fromJson(reader, customScalarAdapters).asMap().getValue("disclaimer").asMap()
            return Content(
                Disclaimer(
                    (disclaimer.getValue("defaultSections") as List<*>).map { section(it.asMap()) },
                    (disclaimer["offerSections"] as List<*>?)?.map { section(it.asMap()) },
                )
            )
        }

        // heading and items are both required keys, and each item becomes an entry in the order
        // the server sent it.
        private fun section(map: Map<String, Any?>) = Section(
            map.getValue("heading") as String,
            (map.getValue("items") as List<*>).map { entry(it.asMap()) },
        )

        private fun entry(map: Map<String, Any?>): ScheduledTripItem.Entry {
            // An absent or null policy makes the item a Link. Any policy object makes it a Policy,
            // and the item's text, url and item list are then not read.
            val policy = map["policy"] as Map<*, *>?
            if (policy != null) {
                val title = policy.asMap().getValue("title").asMap()
                // The title's text is required and its theme may be null; paragraphs must be a
                // list of strings.
                return ScheduledTripItem.Entry.Policy(
                    CancellationPolicy(
                        CancellationPolicy.Title(title.getValue("text") as String, CancellationPolicy.Style(title["theme"] as String?)),
                        (policy["paragraphs"] as List<*>).map { it as String },
                    )
                )
            }
            // Only text is required. url may be null, opensRules is false when absent or null, and
            // itemList is null unless an object is sent, in which case its title and items are
            // required.
            return ScheduledTripItem.Entry.Link(
                map.getValue("text") as String,
                map["url"] as String?,
                map["opensRules"] as Boolean? ?: false,
                (map["itemList"] as Map<*, *>?)?.let { list ->
                    LegalItemList(list["title"] as String, (list["items"] as List<*>).map { item ->
                        val entry = item.asMap()
                        // Nested items follow the same rules as the link: text is required, url is
                        // optional and opensRules defaults to false.
                        LegalItemList.Item(entry.getValue("text") as String, entry["url"] as String?, entry["opensRules"] as Boolean? ?: false)
                    })
                },
            )
        }

        // Builds the same nested maps that fromJson reads; a null offerSections is written as
        // null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Content) {
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "disclaimer" to mapOf(
                        "defaultSections" to value.disclaimer.defaultSections.map { section(it) },
                        "offerSections" to value.disclaimer.offerSections?.map { section(it) },
                    )
                )
            )
        }

        // Heading entries are dropped before mapping. entry never builds one, so a Content read by
        // this adapter writes back whole.
        private fun section(section: Section) = mapOf(
            "heading" to section.heading,
            "items" to section.entries.filterNot { it is ScheduledTripItem.Entry.Heading }.map { entry ->
                when (entry) {
                    is ScheduledTripItem.Entry.Policy -> mapOf(
                        "policy" to mapOf(
                            "title" to mapOf("text" to entry.policy.title.text, "theme" to entry.policy.title.style.theme),
                            "paragraphs" to entry.policy.paragraphs,
                        )
                    )
                    is ScheduledTripItem.Entry.Link -> mapOf(
                        "text" to entry.text,
                        "url" to entry.url,
                        "opensRules" to entry.opensRules,
                        "itemList" to entry.itemList?.let { list ->
                            mapOf("title" to list.title, "items" to list.items.map { mapOf("text" to it.text, "url" to it.url, "opensRules" to it.opensRules) })
                        },
                    )
                    is ScheduledTripItem.Entry.Heading -> emptyMap()
                }
            },
        )

        // Casts without a check: a value that is null or not a map makes the call throw.
        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
