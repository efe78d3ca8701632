/*
 * Describes a GraphQL operation that fetches price-insight data nested under a property's offer
 * details. The query object carries a context, a required property id and optional search
 * criteria. It supplies the operation text, id and name, and routes variable writing to
 * CompactTripItem and response reading to PropertyOfferResponseAdapter. A parsed response becomes
 * Data, which may hold a PeldaDor wrapping the returned __typename and the LodgingPriceInsight
 * fragment data. Equality and hashing of each class use exactly its constructor values.
 */
package graphql.priceinsight

import adapter.CompactTripItem
import adapter.PropertyOfferResponseAdapter
import fragment.LodgingPriceInsight
import java.io.IOException
import app.content.ContextInput2
import app.content.CustomScalarTypes
import app.content.FilterOption
import pc.a_2
import pc.b_2
import pc.c0_2
import pc.t_2
import pc.w0_2
import pc.z0_2
import selections.PropertyOfferFields
import tc.g_2

/**
 * propertyId is a plain non-null String, matching the String! variable in the operation text.
 * searchCriteria is held in a w0_2 wrapper because its variable is nullable.
 */
class PropertyOfferPriceInsightQuery(
  val context: ContextInput2,
  val propertyId: kotlin.String,
  val searchCriteria: w0_2<FilterOption?>,
) : z0_2<PropertyOfferPriceInsightQuery.Data> {
  /**
   * The response reader is produced by b_2.d from PropertyOfferResponseAdapter with a false flag,
   * typed to yield Data.
   */
  override fun adapter(): a_2<Data> = b_2.d(PropertyOfferResponseAdapter, false)

  /**
   * Returns the one companion string shared by all instances.
   */
  override fun document(): String = Document.queryText

  /**
   * After the identity and class checks, compares context, propertyId and searchCriteria in that
   * order, returning false at the first difference.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true

    if (other !is PropertyOfferPriceInsightQuery) return false

    if (this.context != other.context) return false
    if (this.propertyId != other.propertyId) return false
    if (this.searchCriteria != other.searchCriteria) return false

    return true
  }

  /**
   * Folds the three field hashes with multiplier 31. For example, hashes 2, 3 and 4 give
   * (2*31+3)*31+4 = 2019.
   */
  override fun hashCode(): kotlin.Int {
    var result = context.hashCode()
    result = result * 31 + propertyId.hashCode()
    result = result * 31 + searchCriteria.hashCode()
    return result
  }

  /**
   * A constant identifier string, unchanged by any of the variables.
   */
  override fun id(): String = "1232fa7ce572c551fca6fea4bd7612d17230425320dfbe7163e92efca743468b"

  /**
   * Agrees with the operation name written at the head of queryText.
   */
  override fun name(): String = "PropertyOfferPriceInsight"

  /**
   * Wraps the selections from PropertyOfferFields.root under a root "data" field typed with
   * CustomScalarTypes.type, then finishes with c().
   */
  override fun rootField(): t_2 = t_2.a_2("data", CustomScalarTypes.type
  )
	.e(PropertyOfferFields.root)
        .c()

  /**
   * Passes this query and the scalar adapters to CompactTripItem for writing the variables. A
   * writer IOException is not caught here.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: c0_2,
      withDefaultValues: kotlin.Boolean) = CompactTripItem.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * Shows all three inputs, with searchCriteria printed in its wrapper's own format.
   */
  override fun toString(): kotlin.String =
      "PropertyOfferPriceInsightQuery(context=$context, propertyId=$propertyId, searchCriteria=$searchCriteria)"

  // Operation text sent to the server for this query.
  companion object Document {
    /**
     * The root peldaDor field takes the three variables and selects __typename plus the
     * lodgingPriceInsight fragment. That fragment, declared on OfferDetails, nests the
     * price-insight fields inside a priceInsight object. The fragments before it are textually
     * identical to those in PriceInsightQuery, so edits to one shared fragment need repeating in
     * both strings.
     */
    val queryText: String = "query PropertyOfferPriceInsight(${'$'}context: ContextInput!, ${'$'}propertyId: String!, ${'$'}searchCriteria: PropertySearchCriteriaInput) { peldaDor(context: ${'$'}context, propertyId: ${'$'}propertyId, searchCriteria: ${'$'}searchCriteria) { __typename ...lodgingPriceInsight } }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment priceInsightExpandoLink on EGDSExpandoLink { collapseAnalytics { __typename ...clientSideAnalytics } collapsedLabel expandAnalytics { __typename ...clientSideAnalytics } expandedLabel expanded collapsedAccessibilityText expandedAccessibilityText }  fragment uisPrimeClientSideAnalytics on ClientSideAnalytics { linkName referrerId uisPrimeMessages { messageContent schemaName } }  fragment priceInsightDisclaimer on PriceInsightDisclaimer { title { text theme weight size decorative accessibility } description { text theme weight size decorative accessibility } expandoLink { __typename ...priceInsightExpandoLink } openEvent { __typename ...uisPrimeClientSideAnalytics } closeEvent { __typename ...uisPrimeClientSideAnalytics } }  fragment priceInsightExpandoCard on EGDSExpandoCard { collapseAnalytics { __typename ...clientSideAnalytics } collapsedLabel expandAnalytics { __typename ...clientSideAnalytics } expandedLabel expanded subtitle }  fragment priceInsightFooter on EGDSPlainText { __typename text accessibility }  fragment egdsStylizedText on EGDSStylizedText { text theme weight size accessibility }  fragment clientSideImpressionEventAnalytics on ClientSideImpressionEventAnalytics { event referrerId linkName }  fragment egdsToast on EGDSToast { text }  fragment lodgingWelnoBexTrackingToast on LodgingWelnoBexTrackingToast { impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } toast { __typename ...egdsToast } type }  fragment icon on Icon { id description size token theme title spotLight }  fragment uiPrimaryButton on UIPrimaryButton { action { analytics { __typename ...clientSideAnalytics } } primary accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  fragment lodgingPriceInsightTrackingAction on LodgingPriceInsightTrackingAction { description { __typename ...egdsStylizedText } actionType impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } welnoBexTrackingToasts { __typename ...lodgingWelnoBexTrackingToast } priceTrackingButton { __typename ...uiPrimaryButton } }  fragment lodgingPriceInsightTrackingView on LodgingPriceInsightTrackingView { actions { __typename ...lodgingPriceInsightTrackingAction } showBottomSheet subscriptionId subscriptionStatus }  fragment priceInsightCard on PriceInsightCard { expando { __typename ...priceInsightExpandoCard } footer { __typename ...priceInsightFooter } rangeIndicator { accessibility milestones { label { size text weight __typename } } segments { pins { badge { accessibility text } percentage } style theme } } priceInsightTrackingView { __typename ...lodgingPriceInsightTrackingView } }  fragment shoppingLink on ShoppingLink { actionId text trailingIcon { __typename ...icon } accessibility clickStreamAnalytics analyticsPayload __typename }  fragment shoppingNavigateToOverlay on ShoppingNavigateToOverlay { actionId analytics { __typename ...clientSideAnalytics } analyticsPayload accessibility overlayId }  fragment clickStreamEventFragment on EGClickstreamEvent { actionLocation clickstreamTraceId eventCategory eventName eventType eventVersion }  fragment shoppingNavigateToURI on ShoppingNavigateToURI { accessibility actionId analytics { __typename ...clientSideAnalytics } resource { __typename value ... on HttpURI { value relativePath } } target event { __typename ...clickStreamEventFragment } analyticsPayload }  fragment shoppingScrollsToView on ShoppingScrollsToView { __typename actionId analytics { __typename ...clientSideAnalytics } event { __typename ...clickStreamEventFragment } targetRef analyticsPayload }  fragment functionParams on ShoppingBasicFunctionParams { key value }  fragment shoppingInvokeFunction on ShoppingInvokeFunction { accessibility analytics { __typename ...clientSideAnalytics } actionId paramsId name functionType functionParams { __typename ...functionParams } analyticsPayload }  fragment shoppingOverlay on ShoppingOverlay { __typename ... on EGDSSheet { closeText closeAccessibility closeAnalytics { __typename ...clientSideAnalytics } sheetType sheetTypes { sheetType viewSize __typename } } }  fragment shoppingOverlayContainer on ShoppingOverlayContainer { __typename contentId overlayId overlay { __typename ...shoppingOverlay } }  fragment shoppingProductJoinListContainer on ShoppingJoinListContainer { actions { __typename ... on ShoppingNavigateToOverlay { __typename ...shoppingNavigateToOverlay } ... on ShoppingNavigateToURI { __typename ...shoppingNavigateToURI } ... on ShoppingScrollsToView { __typename ...shoppingScrollsToView } ... on ShoppingInvokeFunction { __typename ...shoppingInvokeFunction } } overlays { __typename ...shoppingOverlayContainer } }  fragment lodgingPriceInsight on OfferDetails { priceInsight { analyticsPayload contents { contentId content { __typename ...priceInsightDisclaimer } } card { __typename ...priceInsightCard } detailsLink { __typename ...shoppingLink } shoppingJoinListContainer { __typename ...shoppingProductJoinListContainer } tnlFields { key value } } }"
  }

  /**
   * peldaDor is nullable, so a response lacking it still parses and callers must handle
   * null.
   */
  class Data(
    val peldaDor: PeldaDor?,
  ) : z0_2.a_2 {
    /**
     * Equal when the two peldaDor values are equal, so two Data objects that both lack peldaDor
     * compare equal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true

      if (other !is Data) return false

      if (this.peldaDor != other.peldaDor) return false

      return true
    }

    /**
     * Through Kotlin's Any?.hashCode(), a null peldaDor hashes to 0.
     */
    override fun hashCode(): kotlin.Int = peldaDor.hashCode()

    /**
     * A null peldaDor is printed as the text null.
     */
    override fun toString(): kotlin.String = "Data(peldaDor=$peldaDor)"
  }

  /**
   * Both fields are required. __typename records the concrete type the server returned, and
   * lodgingPriceInsight holds the fragment read from that same object.
   */
  class PeldaDor(
    val __typename: kotlin.String,
    val lodgingPriceInsight: LodgingPriceInsight,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true

      if (other !is PeldaDor) return false

      if (this.__typename != other.__typename) return false
      if (this.lodgingPriceInsight != other.lodgingPriceInsight) return false

      return true
    }

    /**
     * Typename hash times 31 plus the fragment hash. For example, 4 and 9 give 4*31+9 = 133.
     */
    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = result * 31 + lodgingPriceInsight.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "PeldaDor(__typename=$__typename, lodgingPriceInsight=$lodgingPriceInsight)"
  }
}
