/*
 * Builds the StrategicPartnershipBanner query on MapQuery with the companion's name and document.
 * variables sends the context through writeContextInput, plus the optional input. data maps the
 * strategicPartnershipBanner object into Banner, building each nested part only when its object is
 * present. The shape read in data follows the selection in DOCUMENT, so a field added to one must
 * be added to the other.
 */
package query

import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import bannerdata.ExpandoBanner
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import inputs.StrategicPartnershipBannerInput

/**
 * The strategic partnership banner: its heading, message, image, its button (a link, or a sheet it
 * opens) and the part that folds out.
 */
data class StrategicPartnershipBannerQuery(
    val contextInput: ContextInput2,
    val input: Optional<StrategicPartnershipBannerInput>,
) : MapQuery<StrategicPartnershipBannerQuery.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val banner: Banner?) : Query.Data

    data class Banner(
        val heading: String,
        val message: String?,
        val imageUrl: String?,
        val button: Button?,
        val expandoBanner: ExpandoBanner?,
    )

    data class Button(val text: String, val url: String?, val sheet: Sheet?, val analytics: ClientSideAnalytics?)

    data class Sheet(val title: String, val body: String)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, contextInput)
        /**
         * Optional decides the input key. Absent leaves it out, Present with null writes an
         * explicit null, and Present with a value writes an object holding only placement. So
         * Optional.Present(null) sends input: null, while Optional.Absent sends no input key at
         * all.
         */
        if (input is Optional.Present) {
            writer.name("input")
            input.value?.let { writer.beginObject().name("placement").value(it.placement).endObject() } ?: writer.nullValue()
        }
    }

    /**
     * Each nested object is read only when objOrNull yields one, so a missing image, button,
     * sheet, analytics or expandoBanner leaves that field null. heading, the button's text and the
     * sheet's title and body are read with string, the optional texts with stringOrNull.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("strategicPartnershipBanner")?.let { banner ->
            Banner(
                heading = banner.string("heading"),
                message = banner.stringOrNull("message"),
                imageUrl = banner.objOrNull("image")?.string("url"),
                button = banner.objOrNull("button")?.let { button ->
                    Button(
                        button.string("text"),
                        button.stringOrNull("url"),
                        button.objOrNull("sheet")?.let { Sheet(it.string("title"), it.string("body")) },
                        button.objOrNull("analytics")?.clientSideAnalytics(),
                    )
                },
                expandoBanner = banner.objOrNull("expandoBanner")?.let {
                    // ExpandoBanner takes expanded, the two labels and details by position, in
                    // that order.
                    ExpandoBanner(it.boolean("expanded"), it.string("expandedLabel"), it.string("collapsedLabel"), it.stringOrNull("details"))
                },
            )
        },
    )

    companion object {
        const val OPERATION_NAME: String = "StrategicPartnershipBanner"

        const val DOCUMENT: String = "query StrategicPartnershipBanner(\$context: ContextInput!, \$input: StrategicPartnershipBannerInput) { " +
            "strategicPartnershipBanner(context: \$context, input: \$input) { heading message image { url } " +
            "button { text url sheet { title body } analytics { linkName referrerId eventType } } " +
            "expandoBanner { expanded expandedLabel collapsedLabel details } } }"
    }
}
