package reviewsquery

import app.content.ContextInput2
import app.content.ProductIdentifier
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The overview of a product's reviews: its heading, the rating as the server words it, the label of
 * the link to all its reviews, and a "more information" link (its label and URL). A product
 * without reviews answers with none. The context goes out as an empty object (as the shared UI's
 * other operations send it).
 */
data class ProductReviewsOverviewQuery(
    val baggageQuery: ContextInput2,
    val productIdentifier: ProductIdentifier,
) : MapQuery<ProductReviewsOverviewQuery.ProductWelvoNixStats>(OPERATION_NAME, DOCUMENT) {

    data class ProductWelvoNixStats(val reviewsOverview: ReviewsOverview?) : Query.Data

    data class ReviewsOverview(
        val heading: String,
        val rating: String,
        val seeAllLabel: String?,
        val moreInformation: MoreInformation?,
    )

    data class MoreInformation(val label: String, val url: String)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("productIdentifier").beginObject()
            .name("accountIdentifier").value(productIdentifier.accountIdentifier)
            .name("productType").value(productIdentifier.productType.rawValue)
            .endObject()
    }

    override fun data(map: Map<String, Any?>): ProductWelvoNixStats = ProductWelvoNixStats(
        map.objOrNull("productReviewsOverview")?.let { overview ->
            ReviewsOverview(
                overview.string("heading"),
                overview.string("rating"),
                overview.stringOrNull("seeAllLabel"),
                overview.objOrNull("moreInformation")?.let { MoreInformation(it.string("label"), it.string("url")) },
            )
        },
    )

    companion object {
        const val OPERATION_NAME = "ProductReviewsOverview"
        const val DOCUMENT = "query ProductReviewsOverview(\$context: ContextInput!, \$productIdentifier: ProductIdentifierInput!) " +
            "{ productReviewsOverview(context: \$context, productIdentifier: \$productIdentifier) { heading rating seeAllLabel moreInformation { label url } } }"
    }
}
