/*
 * Describes one price-insight GraphQL operation and the shape of its answer. The query object
 * holds four input values. It hands back the fixed operation text, id and name. It routes variable
 * writing to SeatSelectionState and response reading to PriceInsightResponseAdapter. A parsed
 * response arrives as Data, which may hold a PriceInsight pairing the returned __typename with the
 * PriceInsightResult fragment data. Equality, hashing and toString on every class are built from
 * exactly the constructor values, so two queries with equal inputs are interchangeable as keys.
 */
package graphql.priceinsight

import adapter.PriceInsightResponseAdapter
import adapter.SeatSelectionState
import fragment.PriceInsightResult
import java.io.IOException
import app.content.ContextInput2
import app.content.CustomScalarTypes
import app.content.ProductIdentifier
import pc.a_2
import pc.b_2
import pc.c0_2
import pc.t_2
import pc.w0_2
import pc.z0_2
import selections.PriceInsightFields
import tc.g_2

/**
 * Only context is a bare value; the other three inputs are held in w0_2 wrappers. This mirrors the
 * operation text, where $context is declared ContextInput! and the remaining three variables are
 * nullable.
 */
class PriceInsightQuery(
  val context: ContextInput2,
  val productIdentifier: w0_2<ProductIdentifier?>,
  val selectedRatePlan: w0_2<kotlin.String?>,
  val sessionId: w0_2<kotlin.String?>,
) : z0_2<PriceInsightQuery.Data> {
  /**
   * The response reader comes from b_2.d applied to PriceInsightResponseAdapter with a false flag,
   * and is typed to produce Data.
   */
  override fun adapter(): a_2<Data> = b_2.d(PriceInsightResponseAdapter, false)

  /**
   * Every instance returns the same companion string, so the operation text never depends on the
   * variables.
   */
  override fun document(): String = Document.queryText

  /**
   * Checks identity first, then the class, then compares the four constructor values in order,
   * stopping at the first mismatch. The wrapped optional inputs are compared through the wrappers'
   * own equals.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true

    if (other !is PriceInsightQuery) return false

    if (this.context != other.context) return false
    if (this.productIdentifier != other.productIdentifier) return false
    if (this.selectedRatePlan != other.selectedRatePlan) return false
    if (this.sessionId != other.sessionId) return false

    return true
  }

  /**
   * Folds the four field hashes with multiplier 31, matching the fields equals compares. For
   * example, field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810, and larger values wrap
   * silently on Int overflow.
   */
  override fun hashCode(): kotlin.Int {
    var result = context.hashCode()
    result = result * 31 + productIdentifier.hashCode()
    result = result * 31 + selectedRatePlan.hashCode()
    result = result * 31 + sessionId.hashCode()
    return result
  }

  /**
   * A fixed identifier string, identical for every instance regardless of the variables.
   */
  override fun id(): String = "c6b1e330fee52c5b1fb01382643db6509f87f2c70ac368cd14a1d9a01278f086"

  /**
   * Matches the operation name declared at the start of queryText.
   */
  override fun name(): String = "PriceInsight"

  /**
   * Builds the root "data" field from CustomScalarTypes.type and attaches the selections in
   * PriceInsightFields.root before finishing with c().
   */
  override fun rootField(): t_2 = t_2.a_2("data", CustomScalarTypes.type
  )
	.e(PriceInsightFields.root)
        .c()

  /**
   * Variable writing is delegated entirely to SeatSelectionState, which receives this query. Any
   * IOException from the writer propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: c0_2,
      withDefaultValues: kotlin.Boolean) = SeatSelectionState.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * Prints each input through its own toString, so wrapped optionals appear in the wrapper's
   * printed form.
   */
  override fun toString(): kotlin.String =
      "PriceInsightQuery(context=$context, productIdentifier=$productIdentifier, selectedRatePlan=$selectedRatePlan, sessionId=$sessionId)"

  // Operation text sent to the server for this query.
  companion object Document {
    /**
     * The single top-level priceInsight field selects __typename plus the priceInsightResult
     * fragment, and every other fragment is defined after it in the same string. That last
     * fragment adds fields only through an inline "... on PriceInsight", so a result of another
     * member type carries little beyond __typename.
     */
    val queryText: String = "query PriceInsight(${'$'}context: ContextInput!, ${'$'}productIdentifier: ProductIdentifierInput, ${'$'}selectedRatePlan: String, ${'$'}sessionId: String) { priceInsight(context: ${'$'}context, productIdentifier: ${'$'}productIdentifier, selectedRatePlan: ${'$'}selectedRatePlan, sessionId: ${'$'}sessionId) { __typename ...priceInsightResult } }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment priceInsightExpandoLink on EGDSExpandoLink { collapseAnalytics { __typename ...clientSideAnalytics } collapsedLabel expandAnalytics { __typename ...clientSideAnalytics } expandedLabel expanded collapsedAccessibilityText expandedAccessibilityText }  fragment uisPrimeClientSideAnalytics on ClientSideAnalytics { linkName referrerId uisPrimeMessages { messageContent schemaName } }  fragment priceInsightDisclaimer on PriceInsightDisclaimer { title { text theme weight size decorative accessibility } description { text theme weight size decorative accessibility } expandoLink { __typename ...priceInsightExpandoLink } openEvent { __typename ...uisPrimeClientSideAnalytics } closeEvent { __typename ...uisPrimeClientSideAnalytics } }  fragment priceInsightExpandoCard on EGDSExpandoCard { collapseAnalytics { __typename ...clientSideAnalytics } collapsedLabel expandAnalytics { __typename ...clientSideAnalytics } expandedLabel expanded subtitle }  fragment priceInsightFooter on EGDSPlainText { __typename text accessibility }  fragment egdsStylizedText on EGDSStylizedText { text theme weight size accessibility }  fragment clientSideImpressionEventAnalytics on ClientSideImpressionEventAnalytics { event referrerId linkName }  fragment egdsToast on EGDSToast { text }  fragment lodgingWelnoBexTrackingToast on LodgingWelnoBexTrackingToast { impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } toast { __typename ...egdsToast } type }  fragment icon on Icon { id description size token theme title spotLight }  fragment uiPrimaryButton on UIPrimaryButton { action { analytics { __typename ...clientSideAnalytics } } primary accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  fragment lodgingPriceInsightTrackingAction on LodgingPriceInsightTrackingAction { description { __typename ...egdsStylizedText } actionType impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } welnoBexTrackingToasts { __typename ...lodgingWelnoBexTrackingToast } priceTrackingButton { __typename ...uiPrimaryButton } }  fragment lodgingPriceInsightTrackingView on LodgingPriceInsightTrackingView { actions { __typename ...lodgingPriceInsightTrackingAction } showBottomSheet subscriptionId subscriptionStatus }  fragment priceInsightCard on PriceInsightCard { expando { __typename ...priceInsightExpandoCard } footer { __typename ...priceInsightFooter } rangeIndicator { accessibility milestones { label { size text weight __typename } } segments { pins { badge { accessibility text } percentage } style theme } } priceInsightTrackingView { __typename ...lodgingPriceInsightTrackingView } }  fragment shoppingLink on ShoppingLink { actionId text trailingIcon { __typename ...icon } accessibility clickStreamAnalytics analyticsPayload __typename }  fragment shoppingNavigateToOverlay on ShoppingNavigateToOverlay { actionId analytics { __typename ...clientSideAnalytics } analyticsPayload accessibility overlayId }  fragment clickStreamEventFragment on EGClickstreamEvent { actionLocation clickstreamTraceId eventCategory eventName eventType eventVersion }  fragment shoppingNavigateToURI on ShoppingNavigateToURI { accessibility actionId analytics { __typename ...clientSideAnalytics } resource { __typename value ... on HttpURI { value relativePath } } target event { __typename ...clickStreamEventFragment } analyticsPayload }  fragment shoppingScrollsToView on ShoppingScrollsToView { __typename actionId analytics { __typename ...clientSideAnalytics } event { __typename ...clickStreamEventFragment } targetRef analyticsPayload }  fragment functionParams on ShoppingBasicFunctionParams { key value }  fragment shoppingInvokeFunction on ShoppingInvokeFunction { accessibility analytics { __typename ...clientSideAnalytics } actionId paramsId name functionType functionParams { __typename ...functionParams } analyticsPayload }  fragment shoppingOverlay on ShoppingOverlay { __typename ... on EGDSSheet { closeText closeAccessibility closeAnalytics { __typename ...clientSideAnalytics } sheetType sheetTypes { sheetType viewSize __typename } } }  fragment shoppingOverlayContainer on ShoppingOverlayContainer { __typename contentId overlayId overlay { __typename ...shoppingOverlay } }  fragment shoppingProductJoinListContainer on ShoppingJoinListContainer { actions { __typename ... on ShoppingNavigateToOverlay { __typename ...shoppingNavigateToOverlay } ... on ShoppingNavigateToURI { __typename ...shoppingNavigateToURI } ... on ShoppingScrollsToView { __typename ...shoppingScrollsToView } ... on ShoppingInvokeFunction { __typename ...shoppingInvokeFunction } } overlays { __typename ...shoppingOverlayContainer } }  fragment priceInsightResult on PriceInsightResult { __typename ... on PriceInsight { analyticsPayload contents { contentId content { __typename ...priceInsightDisclaimer } } card { __typename ...priceInsightCard } detailsLink { __typename ...shoppingLink } shoppingJoinListContainer { __typename ...shoppingProductJoinListContainer } tnlFields { key value } } }"
  }

  /**
   * priceInsight is nullable, so a response whose root field is null still yields a Data object.
   */
  class Data(
    val priceInsight: PriceInsight?,
  ) : z0_2.a_2 {
    /**
     * Two Data values are equal when their priceInsight values are equal, including when both are
     * null.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true

      if (other !is Data) return false

      if (this.priceInsight != other.priceInsight) return false

      return true
    }

    /**
     * Uses Kotlin's nullable hashCode, so a missing priceInsight hashes to 0 rather than throwing.
     */
    override fun hashCode(): kotlin.Int = priceInsight.hashCode()

    override fun toString(): kotlin.String = "Data(priceInsight=$priceInsight)"
  }

  /**
   * Both fields are non-null. __typename keeps the concrete type name the server reported, and
   * priceInsightResult holds the fragment data read from the same object.
   */
  class PriceInsight(
    val __typename: kotlin.String,
    val priceInsightResult: PriceInsightResult,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true

      if (other !is PriceInsight) return false

      if (this.__typename != other.__typename) return false
      if (this.priceInsightResult != other.priceInsightResult) return false

      return true
    }

    /**
     * Combines as typename hash times 31 plus the fragment hash. For example, hashes 5 and 7 give
     * 5*31+7 = 162.
     */
    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = result * 31 + priceInsightResult.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "PriceInsight(__typename=$__typename, priceInsightResult=$priceInsightResult)"
  }
}
