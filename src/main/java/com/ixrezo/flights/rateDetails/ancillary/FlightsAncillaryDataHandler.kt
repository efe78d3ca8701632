/*
 * Holds ancillary state for the rate details flow and builds the identifiers sent with ancillary
 * requests. Construction starts a collector in the shared view model's scope that copies each
 * upgraded fare's upsell token into selectedOfferToken, and it keeps running until that scope is
 * cancelled. ancillaryData reads the continuation id, that token and ancillaryId afresh on every
 * access.
 */
package com.ixrezo.flights.rateDetails.ancillary

import actions.ActionHandler2
import androidx.lifecycle.viewModelScope
import baggage.BaggageQuery
import com.ixrezo.flights.detailsAndFares.data.UpgradedSelectedFareData
import com.ixrezo.flights.shared.sharedViewModel.FlightsSharedViewModel
import app.content.FlightSearchDetails
import app.content.FlightsDetailComponentsCriteriaInput
import app.graphql.Response2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import seatmap.SeatMapQuery

abstract class FlightsAncillaryDataHandler(private val flightsSharedViewModel: FlightsSharedViewModel) {

    var selectedOfferToken: String? = null

    var baggageDetailsLoadedQueryData: Response2<BaggageQuery.Data>? = null

    var seatMapDetailsLoadedQueryData: Response2<SeatMapQuery.Data>? = null

    var isPackageAncillaryPath = false

    var shoppingContextInput: FlightSearchDetails? = null

    // Reading the message clears it, so it is only returned once.
    var inlineErrorMessage: String? = null
        get() {
            val message = field
            field = null
            return message
        }

    var ancillaryId: String? = null

    var flightsDetailComponentCriteria: FlightsDetailComponentsCriteriaInput? = null

    var ancillaryDetails: ActionHandler2.ModuleLevel? = null

    /**
     * replay = 1 keeps the latest fare, so a value emitted before the init collector starts still
     * reaches it.
     */
    val upgradedSelectedFareDataFlow =
            MutableSharedFlow<UpgradedSelectedFareData>(replay = 1)

    init {
        flightsSharedViewModel.viewModelScope.launch {
            upgradedSelectedFareDataFlow.collect {
                selectedOfferToken = it.upsellToken
            }
        }
    }

    val ancillaryData: FlightsAncillaryData
        get(){
            return FlightsAncillaryData(journeyContinuationId, selectedOfferToken, ancillaryId)
        }

    /**
     * Uses tripId whenever it is non-null, even if empty; otherwise it uses the details
     * continuation id, or the meta params journey identifier when that id is blank, which becomes
     * the text "null" if flightMetaParams is null.
     */
    val journeyContinuationId: String
    get(){
        var journeyContinuationId = tripId
        if (journeyContinuationId == null) {
            journeyContinuationId = flightsSharedViewModel.flightsRateDetailsFragmentDataHandler.detailsJourneyContinuationId

            if(journeyContinuationId.isBlank()) {
                journeyContinuationId = flightsSharedViewModel.flightsRateDetailsFragmentDataHandler.flightMetaParams?.journeyIdentifier.toString()
            }
        }
        return journeyContinuationId
    }


    val tripId: String?
        get() = flightsSharedViewModel.tripId

}
