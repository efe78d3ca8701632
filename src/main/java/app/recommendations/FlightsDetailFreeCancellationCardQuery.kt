/*
 * Builds one GraphQL query that asks the server's flightsDetail field for a free-cancellation
 * placard, and models the reply as nested immutable classes. A caller creates the query with a
 * required context and four Optional inputs that default to Absent. The Apollo runtime then reads
 * id, document and name to send it, serializeVariables to write the inputs, and adapter to turn
 * the JSON reply into Data. The reply nests Data, FlightsDetail, OnFlightsInformationResponse and
 * a nullable FreeCancellation, which holds a FlightsPlacard fragment. The query and each of its
 * four nested classes define value equality, a matching hashCode and a readable toString over
 * their properties, so equal inputs or equal replies compare and hash alike.
 */
package app.recommendations

import adapter.QueryDataAdapter
import adapter.VariablesSerializer
import app.content.AncillaryDetails
import app.content.ContextInput
import app.content.CustomScalarTypes
import app.content.FlightSearchDetails
import app.content.FlightsDetailComponentsCriteriaInput
import app.content.FlightsDetailCriteria
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import fragment.FlightsPlacard
import java.io.IOException
import selections.PostAncillaryScreen

/**
 * Holds the five variables of the query. Only context has no default, so constructing with context
 * alone is valid, and the other four stay Optional.Absent until a caller passes an
 * Optional.Present. All five are read-only vals, so an instance keeps the same variable references
 * for its whole lifetime. This matches the document text, where only $context is declared
 * non-null.
 */
class FlightsDetailFreeCancellationCardQuery(
    val context: ContextInput,
    val queryState: Optional<AncillaryDetails> = Optional.Absent,
    val flightsDetailCriteria: Optional<FlightsDetailCriteria> = Optional.Absent,
    val flightsDetailComponentsCriteria: Optional<FlightsDetailComponentsCriteriaInput> = Optional.Absent,
    val shoppingContext: Optional<FlightSearchDetails> = Optional.Absent
) : Query<Data> {

    /**
     * Id that identifies this operation on the GraphQL server
     */
    override fun id(): String {
        // Returns one fixed string on every call. No constructor variable affects it, so every
        // instance of this query reports the same id whatever its inputs.
        return "614128fd000f834a67f2755a1d67a20d9fae6e84419d24b5e1ce00ad2c4593bc"
    }

    /**
     * @return the String representation of the document sent to the server
     */
    override fun document(): String {
        // Delegates to the companion getter, so each call rebuilds the full text from the
        // concatenated literals. The text holds the query plus every fragment it reaches, because
        // GraphQL requires each spread fragment to be defined in the same document.
        return OPERATION_DOCUMENT
    }

    /**
     * GraphQL query operation name
     */
    override fun name(): String {
        // Returns the constant that also appears right after the query keyword at the start of the
        // document text.
        return OPERATION_NAME
    }

    /**
     * Creates a new CompiledField on each call. The field is named data, gets the object JSON type
     * from CustomScalarTypes.obj, and takes the selection list that PostAncillaryScreen.obj
     * supplies; nothing here is cached between calls.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", CustomScalarTypes.obj.jsonType())
            .selections(PostAncillaryScreen.obj.selections())
            .build()
    }

    /**
     * Adapts the variables map to a [JsonWriter].
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes the query object itself, not its individual variables, along with the unchanged
        // options. An IOException raised while writing propagates to the caller, as the Throws
        // annotation declares.
        VariablesSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Maps response data to [Data]
     */
    override fun adapter(): Adapter<Data> {
        // Returns whatever QueryDataAdapter.obj() produces, typed as Adapter<Data>. The runtime
        // uses this adapter to read the response JSON into Data and its nested classes.
        return QueryDataAdapter.obj()
    }

    /**
     * Result of the flightsDetail field
     *
     * @param __typename
     * @param onFlightsInformationResponse
     */

    class FlightsDetail(
        val __typename: String,
         val onFlightsInformationResponse: OnFlightsInformationResponse
    ) {
        /**
         * Two FlightsDetail values are equal when both __typename and the nested response compare
         * equal. The identity check returns early for the same instance, and a null or differently
         * typed other fails the is check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlightsDetail) return false

            // In Kotlin, != on strings calls equals, so type names are compared by content, not by
            // reference.
            if (__typename != other.__typename) return false
            if (onFlightsInformationResponse != other.onFlightsInformationResponse) return false

            return true
        }

        override fun hashCode(): Int {
            // Mixes the two field hashes as 31 * typenameHash + responseHash; for hashes 1 and 2
            // that gives 33. Int arithmetic wraps on overflow, which is harmless here. Equal
            // objects still get equal hashes, because equals checks the same two fields.
            var result: Int = __typename.hashCode()
            result = 31 * result + onFlightsInformationResponse.hashCode()
            return result
        }

        override fun toString(): String {
            // Nested values print through their own toString, so printing a Data renders the whole
            // tree down to the placard.
            return "FlightsDetail(__typename="+ __typename +", onFlightsInformationResponse="+ onFlightsInformationResponse +")"
        }
    }

    /**
     * Data
     *
     * @param flightsDetail
     */

    class Data(val flightsDetail: FlightsDetail) : Query.Data {

        /**
         * Data is the root of the reply and compares only its single flightsDetail. Two replies
         * parsed separately are therefore equal whenever their trees are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (flightsDetail != other.flightsDetail) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses flightsDetail's hash directly, with no multiplier. This stays consistent with
            // equals because that one field is all equals checks.
            return flightsDetail.hashCode()
        }

        override fun toString(): String {
            return "Data(flightsDetail="+ flightsDetail +")"
        }
    }

    /**
     * OnFlightsInformationResponse
     *
     * @param freeCancellation
     */

    class OnFlightsInformationResponse(val freeCancellation: FreeCancellation?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnFlightsInformationResponse) return false

            // freeCancellation may be null. The != comparison treats two nulls as equal and treats
            // null against a value as different.
            if (freeCancellation != other.freeCancellation) return false

            return true
        }

        override fun hashCode(): Int {
            // A null freeCancellation hashes to 0 through the elvis fallback. Every instance
            // without a placard therefore shares hash 0 and equals every other such instance.
            return freeCancellation?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnFlightsInformationResponse(freeCancellation=$freeCancellation)"
        }
    }

    /**
     * FreeCancellation
     *
     * @param __typename
     * @param renleTra
     */

    class FreeCancellation(
        val __typename: String,
         val renleTra: FlightsPlacard
    ) {
        /**
         * __typename is compared as well as the placard. Two placards with matching content but
         * different reported type names are therefore unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FreeCancellation) return false

            if (__typename != other.__typename) return false
            if (renleTra != other.renleTra) return false

            return true
        }

        /**
         * renleTra's own equals and hashCode decide this result, so FreeCancellation stays
         * consistent only while FlightsPlacard keeps those two in agreement.
         */
        override fun hashCode(): Int {
            // Uses the same 31-based mix as FlightsDetail: a typename hash of 10 and a placard
            // hash of 5 give 31 * 10 + 5 = 315.
            var result: Int = __typename.hashCode()
            result = 31 * result + renleTra.hashCode()
            return result
        }

        override fun toString(): String {
            return "FreeCancellation(__typename="+ __typename +", renleTra="+ renleTra +")"
        }
    }

    /**
     * Compares all five variables in constructor order and returns false on the first mismatch.
     * Optional values compare by their wrapped content, and Absent never equals a Present value,
     * so a query with an unset input differs from one where that input is set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightsDetailFreeCancellationCardQuery) return false

        if (context != other.context) return false
        if (queryState != other.queryState) return false
        if (flightsDetailCriteria != other.flightsDetailCriteria) return false
        if (flightsDetailComponentsCriteria != other.flightsDetailComponentsCriteria) return false
        if (shoppingContext != other.shoppingContext) return false

        return true
    }

    /**
     * Folds the five hashes in constructor order, each step as 31 * previous + next. If every
     * field hashed to 1, the running result would go 1, 32, 993, 30784 and end at 954305. Overflow
     * on larger hashes wraps silently in Int.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + queryState.hashCode()
        result = 31 * result + flightsDetailCriteria.hashCode()
        result = 31 * result + flightsDetailComponentsCriteria.hashCode()
        result = 31 * result + shoppingContext.hashCode()
        return result
    }

    override fun toString(): String {
        // Every variable is printed through the string template, whether it was set or left at its
        // default.
        return "FlightsDetailFreeCancellationCardQuery(context=$context, queryState=$queryState, flightsDetailCriteria=$flightsDetailCriteria, flightsDetailComponentsCriteria=$flightsDetailComponentsCriteria, shoppingContext=$shoppingContext)"
    }

    /**
     * Holds the query text and name shared by every instance. OPERATION_DOCUMENT is a getter, so
     * its concatenation runs on each read, while OPERATION_NAME is a compile-time constant. The
     * freeCancellation selection spreads the renleTra fragment, which pulls in renleTraFields plus
     * inline selections for FlightsIconPlacard, FlightsImagePlacard, FlightsMarkPlacard and
     * FlightsBadgePlacard. Each fragment reachable from renleTra is defined once in the same
     * string. Editing a fragment name therefore means changing both its definition and every
     * spread that uses it.
     */
    companion object {
        /**
         * Operation document of flightsDetailFreeCancellationCard query sent to GraphQL server
         */
        val OPERATION_DOCUMENT: String
            get() =
            "query flightsDetailFreeCancellationCard(${'$'}context: ContextInput!, ${'$'}queryState: FlightsQueryState, ${'$'}flightsDetailCriteria: FlightsDetailCriteriaInput, ${'$'}flightsDetailComponentsCriteria: FlightsDetailComponentsCriteriaInput, ${'$'}shoppingContext: ShoppingContextInput) { " +
                    "flightsDetail(context: ${'$'}context, queryState: ${'$'}queryState, flightsDetailCriteria: ${'$'}flightsDetailCriteria, flightsDetailComponentsCriteria: ${'$'}flightsDetailComponentsCriteria, shoppingContext: ${'$'}shoppingContext) { " +
                    "__typename " +
                    "... on FlightsInformationResponse { " +
                    "freeCancellation { " +
                    "__typename " +
                    "...renleTra " +
                    "} " +
                    "} " +
                    "} " +
                    "} " +
                    " fragment FlightsAnalytics on FlightsAnalytics { referrerId linkName } " +
                    " fragment flightsJourneySearchCriteria on FlightsJourneySearchCriteria { flightsSearchContext { journeysContinuationId tripType originalBookingId previousOriginalBookingId } previousFlightSelections { journeyIndex offerIdentifier } journeyCriteria { departureDate { day month year } destination origin } searchPreferences { advancedFilters airline cabinClass } travelerDetails { ages count travelerType } } " +
                    " fragment shoppingContext on ShoppingContext { queryTriggeredBy multiItem { id packageType } } " +
                    " fragment FlightsAction on FlightsAction { displayAnalytics { __typename ...FlightsAnalytics } accessibilityMessage analyticsList { __typename ...FlightsAnalytics } displayAction flightsDetailCriteria { journeyContinuationId } journeySearchCriteria { __typename ...flightsJourneySearchCriteria } type displayType stepIndicator { journeyContinuationId } shoppingContext { __typename ...shoppingContext } relativeURI { relativePath value __typename } } " +
                    " fragment uisPrimeClientSideAnalytics on ClientSideAnalytics { linkName referrerId uisPrimeMessages { messageContent schemaName } } " +
                    " fragment renleTraFields on FlightsPlacard { heading message onViewedAnalytics { __typename ...FlightsAnalytics } actions { __typename ...FlightsAction } backgroundTheme onViewedAnalyticsList { __typename ...uisPrimeClientSideAnalytics } } " +
                    " fragment egdsParagraph on EGDSParagraph { text style } " +
                    " fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType } " +
                    " fragment FlightsMoreInfoLinkFragment on FlightsMoreInfoLink { text { text } sheet { __typename ... on FlightsExpandableBottomSheet { title content { __typename ...egdsParagraph } collapseAnalytics { __typename ...clientSideAnalytics } expandAnalytics { __typename ...clientSideAnalytics } } } } " +
                    " fragment httpURI on HttpURI { value relativePath } " +
                    " fragment geoURI on GeoURI { latitude longitude uncertainty } " +
                    " fragment mailToURI on MailToURI { emailAddress } " +
                    " fragment telURI on TelURI { phoneNumber } " +
                    " fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI } " +
                    " fragment FlightsResourceLinkActionFragment on FlightsResourceLinkAction { resource { __typename ...uri } } " +
                    " fragment FlightsRedirectOrDialogFragment on FlightsRedirectOrDialog { nextPage { __typename ...uri } } " +
                    " fragment FlightsSelectionActionFragment on FlightsSelectionAction { value analyticsList { __typename ...uisPrimeClientSideAnalytics } } " +
                    " fragment EGClickstreamEvent on EGClickstreamEvent { eventCategory eventName eventType eventVersion actionLocation clickstreamTraceId } " +
                    " fragment FlightsClickStreamAnalytics on FlightsClickStreamAnalytics { event { __typename ...EGClickstreamEvent } payload } " +
                    " fragment InsuranceCriteriaFragment on InsuranceSwitchToggleAction { accessibility egcsAnalytics { __typename ...FlightsClickStreamAnalytics } insuranceCriteria { freePmpCustomerPlacement selectedProductId insuranceContinuationToken insuranceOfferToken } checkedAccessibilityAnnouncement uncheckedAccessibilityAnnouncement jcidWithoutInsurance: jcid } " +
                    " fragment flightsSearchCriteriaChangeAction on FlightsSearchCriteriaChangeAction { accessibility searchCriteria { __typename ...flightsJourneySearchCriteria } } " +
                    " fragment flightsNavigateToDetailsAction on FlightsNavigateToDetails { __typename accessibility analyticsList { __typename ...uisPrimeClientSideAnalytics } jcid flightsDetailsStepIndicatorJcid: stepIndicatorJcid obid } " +
                    " fragment flightsBoundNavigationAction on FlightsBoundNavigation { accessibility analyticsList { __typename ...uisPrimeClientSideAnalytics } mipt flightsBoundNavigationJcid: jcid stepIndicatorJcid } " +
                    " fragment FlightsClickActionFragment on FlightsClickAction { accessibility analyticsList { __typename ...clientSideAnalytics } egcsAnalytics { __typename ...FlightsClickStreamAnalytics } } " +
                    " fragment FlightsDialogCloseActionFragment on FlightsDialogCloseAction { accessibility analyticsList { __typename ...clientSideAnalytics } } " +
                    " fragment FlightNaturalKey on FlightNaturalKey { offerToken productTokens travelers { age type } ancillaryId journeyContinuationId } " +
                    " fragment date on Date { day month year } " +
                    " fragment PropertyNaturalKey on PropertyNaturalKey { checkIn { __typename ...date } checkOut { __typename ...date } id inventoryType noCreditCard ratePlanId ratePlanType roomTypeId rooms { childAges numberOfAdults } petsIncluded shoppingPath businessModelType homeCountryCode } " +
                    " fragment CarNaturalKey on CarNaturalKey { offerToken specialEquipments } " +
                    " fragment multiItemSelectProducts on MultiItemSelectProducts { analyticsList { __typename ...clientSideAnalytics } flightsOfferNaturalKeys { flightNaturalKey { __typename ...FlightNaturalKey } packagedProductsNaturalKeys { __typename ...PropertyNaturalKey ...CarNaturalKey } } multiItemPriceToken } " +
                    " fragment ClientActionFragment on FlightsClientAction { __typename accessibility analyticsList { __typename ...clientSideAnalytics } ...FlightsResourceLinkActionFragment ...FlightsRedirectOrDialogFragment ...FlightsSelectionActionFragment ...InsuranceCriteriaFragment ...flightsSearchCriteriaChangeAction ...flightsNavigateToDetailsAction ...flightsBoundNavigationAction ...FlightsClickActionFragment ...FlightsDialogCloseActionFragment ...multiItemSelectProducts } " +
                    " fragment iconFragment on Icon { description id token size theme spotLight title withBackground } " +
                    " fragment FlightsActionLinkFragment on FlightsActionLink { accessibility clientAction { __typename ...ClientActionFragment } disabled primary icon { __typename ...iconFragment } analytics { __typename ...clientSideAnalytics } flightsButtonIconPosition: iconPosition } " +
                    " fragment FlightDetailsTriggerDialogOrSheetActionFragment on FlightsTriggerDialogOrSheetAction { analyticsList { __typename ...clientSideAnalytics } } " +
                    " fragment FlightsHttpURIFragment on HttpURI { __typename value relativePath } " +
                    " fragment FlightsResourceLinkAction on FlightsResourceLinkAction { __typename analyticsList { linkName referrerId } target resource { __typename ...FlightsHttpURIFragment } egcsAnalytics { __typename ...FlightsClickStreamAnalytics } } " +
                    " fragment flightsExperienceActionLinkFragment on FlightsExperienceActionLink { __typename accessibility primary clientAction { __typename ...FlightDetailsTriggerDialogOrSheetActionFragment ...FlightsResourceLinkAction ...FlightsClickActionFragment } } " +
                    " fragment clientSideIncludeUISPrimeAnalytics on ClientSideAnalytics { eventType linkName referrerId urls uisPrimeMessages { messageContent schemaName } } " +
                    " fragment clickStreamEventFragment on EGClickstreamEvent { actionLocation clickstreamTraceId eventCategory eventName eventType eventVersion } " +
                    " fragment flightsReturnToPreviousAction on FlightsReturnToPreviousAction { accessibility analyticsList { __typename ...clientSideAnalytics } egcsAnalytics { event { __typename ...clickStreamEventFragment } payload } } " +
                    " fragment flightsResourceLinkAction on FlightsResourceLinkAction { accessibility analyticsList { __typename ...clientSideAnalytics } egcsAnalytics { event { __typename ...clickStreamEventFragment } payload } resource { __typename ...uri } target } " +
                    " fragment flightsResourceRedirectAction on FlightsResourceRedirectAction { accessibility analyticsList { __typename ...clientSideAnalytics } egcsAnalytics { event { __typename ...clickStreamEventFragment } payload } resource { __typename ...uri } } " +
                    " fragment flightsTriggerDialogOrSheetAction on FlightsTriggerDialogOrSheetAction { accessibility dialogId dialogAction egcsAnalytics { event { __typename ...clickStreamEventFragment } payload } } " +
                    " fragment icon on Icon { id description size token theme title spotLight } " +
                    " fragment FlightsExperienceActionButton on FlightsExperienceActionButton { accessibility analytics { __typename ...clientSideIncludeUISPrimeAnalytics } clientAction { __typename accessibility analyticsList { __typename ...clientSideAnalytics } egcsAnalytics { event { __typename ...clickStreamEventFragment } payload } ...flightsReturnToPreviousAction ...flightsResourceLinkAction ...flightsResourceRedirectAction ...flightsTriggerDialogOrSheetAction } disabled icon { __typename ...icon } iconPosition id primary style width } " +
                    " fragment flightsExperienceDialogTriggerFragment on FlightsExperienceDialogTrigger { dynamicDialogId dialogAction dialogId trigger { __typename ...flightsExperienceActionLinkFragment ...FlightsExperienceActionButton } } " +
                    " fragment FlightsClientActionElement on FlightsClientActionElement { __typename ...FlightsActionLinkFragment ...flightsExperienceDialogTriggerFragment } " +
                    " fragment mark on Mark { __typename description token url { __typename ...httpURI } markSize: size } " +
                    " fragment clientSideImpressionEventAnalytics on ClientSideImpressionEventAnalytics { event referrerId linkName } " +
                    " fragment egdsStandardBadge on EGDSStandardBadge { accessibility egdsElementId text theme size graphic { __typename ... on Icon { __typename ...icon } ... on Mark { __typename ...mark } } impressionAnalytics { __typename ...clientSideImpressionEventAnalytics } } " +
                    " fragment renleTra on FlightsPlacard { __typename ...renleTraFields ... on FlightsIconPlacard { icon { id } headingWithMoreInfo { __typename ...FlightsMoreInfoLinkFragment } placardHeading { text } clientActionElements { __typename ...FlightsClientActionElement } } ... on FlightsImagePlacard { heading message image { url description } actions { __typename ...FlightsAction } onViewedAnalytics { __typename ...FlightsAnalytics } onViewedAnalyticsList { __typename ...clientSideAnalytics } backgroundTheme } ... on FlightsMarkPlacard { mark { id } } ... on FlightsBadgePlacard { badge { __typename ...egdsStandardBadge } headingWithMoreInfo { __typename ...FlightsMoreInfoLinkFragment } } }"

        /**
         * Operation name of flightsDetailFreeCancellationCard query sent to GraphQL server
         */
        const val OPERATION_NAME = "flightsDetailFreeCancellationCard"
    }
}
