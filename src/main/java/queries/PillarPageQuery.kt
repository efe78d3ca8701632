/*
 * Declares the rewards benefits query on MapQuery with its operation name and a document that
 * pulls the expando labels and analytics through two fragments. variables writes only the context.
 * data turns the answer's map into CardModel, calling benefit on each entry's benefit object to
 * build a RewardsBenefitItem. The keys read in data and benefit must stay in step with the
 * selection in the document.
 */
package queries

import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.listOrNull
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import app.recommendations.RewardsBenefits.BenefitsListItem
import ch.RewardsBenefitItem
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The benefits of the member's credit card on its rewards page: a title and one expando a benefit
 * (its labels, analytics and spoken texts; its paragraphs with their links; the partner brand's
 * image); none for a member without the card.
 */
data class PillarPageQuery(val contextInput: ContextInput2) : MapQuery<PillarPageQuery.Data>(
    "CreditCardRewardsBenefits",
    "query CreditCardRewardsBenefits(\$context: ContextInput!) { creditCardRewardsBenefits(context: \$context) { " +
        "title { text } benefits { benefit { content { contentItem { text link { text url } } } brandImage { image { url description } } " +
        "expando { expandoFields { ...egdsExpandoListItemFragment } } accessibility { expandedText collapsedText } } } } } " +
        "fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType } " +
        "fragment egdsExpandoListItemFragment on EGDSExpandoListItem { collapseAnalytics { ...clientSideAnalytics } collapsedLabel " +
        "expandAnalytics { ...clientSideAnalytics } expandedLabel expanded }",
) {

    data class Data(val creditCardRewardsBenefits: CardModel?) : Query.Data

    data class CardModel(val title: Title, val benefits: List<BenefitsListItem>)

    data class Title(val text: String)

    /**
     * Each element of benefits becomes one BenefitsListItem, in the same order. When objOrNull
     * gives no benefit object, the item holds null and benefit is not called. The title and its
     * text are read with obj and string, unlike the OrNull reads used elsewhere.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("creditCardRewardsBenefits")?.let { card ->
            CardModel(Title(card.obj("title").string("text")), card.list("benefits").map { BenefitsListItem(it.objOrNull("benefit")?.let(::benefit)) })
        },
    )

    private fun benefit(map: Map<String, Any?>): RewardsBenefitItem {
        // expando and expandoFields are read with obj, while content, brandImage and accessibility
        // are read with the OrNull helpers.
        val fields = map.obj("expando").obj("expandoFields")
        // These arguments are positional, so their order must follow RewardsBenefitItem's
        // constructor. A content list that listOrNull gives as null becomes empty through orEmpty,
        // so a benefit without content has no content items rather than null.
        return RewardsBenefitItem(
            map.listOrNull("content").orEmpty().map { content ->
                val item = content.obj("contentItem")
                RewardsBenefitItem.Content(
                    RewardsBenefitItem.ContentItem(item.string("text"), item.objOrNull("link")?.let { RewardsBenefitItem.Link(it.string("text"), it.string("url")) }),
                )
            },
            map.objOrNull("brandImage")?.let { brand ->
                RewardsBenefitItem.BrandImage(brand.objOrNull("image")?.let { RewardsBenefitItem.Image(it.string("url"), it.stringOrNull("description")) })
            },
            RewardsBenefitItem.Expando(
                RewardsBenefitItem.ExpandoFields(
                    fields.boolean("expanded"),
                    fields.string("expandedLabel"),
                    fields.string("collapsedLabel"),
                    fields.objOrNull("expandAnalytics")?.let { RewardsBenefitItem.Analytics(it.clientSideAnalytics()) },
                    fields.objOrNull("collapseAnalytics")?.let { RewardsBenefitItem.Analytics(it.clientSideAnalytics()) },
                ),
            ),
            map.objOrNull("accessibility")?.let { RewardsBenefitItem.Accessibility(it.stringOrNull("expandedText"), it.stringOrNull("collapsedText")) },
        )
    }

    /**
     * The context value itself is written by writeContextInput, right after its name.
     */
    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
    }
}
