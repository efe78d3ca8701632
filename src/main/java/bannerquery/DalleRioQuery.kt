/*
 * Defines the DalleRio Apollo query: its operation text, the optional context variable and the
 * typed Data tree that an answer becomes. Apollo gets the text, name and id from this class, and
 * the variables through serializeVariables. The response adapter reads the whole data object as
 * generic maps through AnyAdapter and passes them to DalleRioResponseParser, which builds Data.
 * The query can only be read: writing Data back to JSON throws. Equality and hashing depend only
 * on contextInput.
 */
package bannerquery

import bannerfragments.DisclosureFragment
import bannerfragments.ValuePropBannerCardFragment
import cardfragments.PromotionTextFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.AnyAdapter
import app.content.ContextInput2
import collection.discovery.writeContextInput

/**
 * The value-proposition banner: its heading, its disclosure, and a carousel of cards (banner cards
 * with their own disclosure, or promotion cards).
 */
class DalleRioQuery(val contextInput: ContextInput2? = null) : Query<DalleRioQuery.Data> {

    data class Data(val dalleRio: DalleRio?) : Query.Data

    data class DalleRio(val dalleRioFragment: DalleRioFragment)

    data class DalleRioFragment(val heading: Heading, val disclosure: Disclosure?, val carousel: Carousel)

    data class Heading(val headingContent: HeadingContent)

    data class HeadingContent(val text: String)

    data class Disclosure(val disclosureFragment: DisclosureFragment)

    data class Carousel(val carouselFragment: CarouselFragment)

    data class CarouselFragment(val items: List<Item>)

    /** One carousel slot: a banner card, a promotion card, or (from a newer server) neither. */
    data class Item(val valuePropBannerCard: ValuePropBannerCardFragment?, val promotionCard: PromotionCard?)

    data class PromotionCard(val content: Content?)

    data class Content(val promotionTextFragment: PromotionTextFragment?)

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The id is the operation name, so it is the same value that name() returns.
     */
    override fun id(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = ResponseAdapter

    /**
     * With a null contextInput nothing is written, so $context is left unset. Otherwise the name
     * is written before writeContextInput writes its value, because a JsonWriter needs the name
     * before the value.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        contextInput?.let { writer.name("context"); writeContextInput(writer, it) }
    }

    /**
     * Describes only the top-level "data" object, typed as Query.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Two instances with equal contextInput count as the same query, and so do two with null
     * context.
     */
    override fun equals(other: Any?): Boolean = other is DalleRioQuery && other.contextInput == contextInput

    /**
     * Kotlin's hashCode on a null value is 0, so a query with no context hashes to 31 times the
     * name's hash. This agrees with equals, since only contextInput varies.
     */
    override fun hashCode(): Int = 31 * OPERATION_NAME.hashCode() + contextInput.hashCode()

    /** Reads the answer's data object; the banner is only read, never written back. */
    private object ResponseAdapter : Adapter<Data> {
        // AnyAdapter reads the current JSON value into maps and lists. The cast assumes it is an
        // object, and the parser throws IllegalStateException for missing required fields.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            @Suppress("UNCHECKED_CAST")
            return DalleRioResponseParser.data(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Any call fails with UnsupportedOperationException naming the operation.
            throw UnsupportedOperationException("$OPERATION_NAME is only read")
        }
    }

    companion object {
        const val OPERATION_NAME: String = "DalleRio"

        /**
         * The three fragment definitions appended after the operation satisfy its spreads.
         * valuePropBannerCardFragment in turn spreads the disclosure and promotion text fragments,
         * which each appear once. Leaving one out would leave a spread with no definition.
         */
        val DOCUMENT: String = "query DalleRio(\$context: ContextInput) { dalleRio(context: \$context) { heading { text } disclosure { ...disclosureFragment } " +
            "carousel { items { valuePropBannerCard { ...valuePropBannerCardFragment } " +
            "promotionCard { content { ...promotionTextFragment } } } } } } " +
            DisclosureFragment.DOCUMENT + " " + ValuePropBannerCardFragment.DOCUMENT + " " +
            PromotionTextFragment.DOCUMENT
    }
}
