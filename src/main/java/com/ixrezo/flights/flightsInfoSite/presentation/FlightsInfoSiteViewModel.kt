/*
 * Declares the abstract contract of a ViewModel for a flights information screen, and every member
 * is abstract, so all behavior comes from a subclass. Callers push inputs in through setters and
 * initializers such as setSearchParams and initializeDataInputs. They read results back either as
 * plain values or as MapSource and registry.Flow streams that the screen observes. Several members
 * pair a writer with a stream of the same type, such as changeCurrentStep with getCurrentStep, so
 * one part of the UI can change state that another part observes.
 */
package com.ixrezo.flights.flightsInfoSite.presentation

import androidx.lifecycle.ViewModel

import app.bags.ui.BagsDetailsStepComponent
import state.PackageCardLoadingPlaceholder
import content.ContextInput
import content.FarePresentationData
import app.content.FlightsDetailCriteria
import content.FlightsStep
import content.InsuranceCriteria
import seat.DefaultComposables

import cards.CardModel

import ancillary.AncillaryRequest

import viewstate.ViewState

import com.ixrezo.bookings.data.flights.FlightSearchParams
import com.ixrezo.bookings.jacoco.NoTestCoverageGenerated
import com.ixrezo.flights.detailsAndFares.data.UpgradedSelectedFareData
import com.ixrezo.flights.fdo.domain.SelectedFareData
import com.ixrezo.flights.flightsInfoSite.data.FlightsInfoSiteQueryInput
import com.ixrezo.flights.flightsInfoSite.data.FlightsInfoSiteToolbarData
import com.ixrezo.flights.rateDetails.FlightsRateDetailsDataHandler
import com.ixrezo.flights.search.FlightsSearchHandler

import pricedrop.DataResult

import registry.Flow
import registry.MapSource

import actions.DataStore
import actions.InsuranceDetails

import selection.SelectionData

import details.DetailsPresentationData

import share.ShareData

import pricesummary.ActionHandler2

import errors.ErrorMessaging

import operations.DialogActions
import operations.InboxButtonLinkModel
import operations.PriceDropProtectionData

import steps.AncillaryCardContent

@NoTestCoverageGenerated
abstract class FlightsInfoSiteViewModel: ViewModel() {
    abstract fun getJourneyContinuationId(): String
    /**
     * The first two parameters accept null, but searchMetaParams is non-null, so a caller must
     * always supply it.
     */
    abstract fun setSearchParams(searchParams: String?, rateDetailMetaParams: String?, searchMetaParams: String)
    abstract fun getShareData(): MapSource<ShareData?>
    /**
     * The Boolean says whether the error screen should show, and the ErrorMessaging may be null.
     * It mirrors the two arguments of displayErrorScreen.
     */
    abstract fun getShowErrorScreenFlow(): MapSource<Pair<Boolean, ErrorMessaging?>>
    /**
     * insuranceCriteria defaults to null so callers can omit it, and the result is nullable, so
     * callers must handle a missing component.
     */
    abstract fun getCalvaZaComponent(flightsDetailCriteria: FlightsDetailCriteria, insuranceCriteria: InsuranceCriteria? = null): DataResult?
    abstract fun getPriceSummaryQueryInputs(): ActionHandler2
    abstract fun getShouldShowPriceSummary(): MapSource<Boolean>
    /**
     * Emits the same ActionHandler2 type that getPriceSummaryQueryInputs returns, so an emitted
     * value can replace the current query inputs.
     */
    abstract fun getRefreshPriceSummary(): MapSource<ActionHandler2>
    abstract fun getFlightsNavigationActionFlow(): registry.Flow<FlightsNavigationActions>
    abstract fun handleActionData(): DataStore
    /**
     * This is a suspend function, so it must be called from a coroutine, unlike its counterpart
     * clearFlightDialogData.
     */
    abstract suspend fun addFlightDialogData(flightsDialogFragment: InboxButtonLinkModel)
    abstract fun clearFlightDialogData()
    abstract fun getUpsellOfferToken():String?
    abstract fun getSkipToCheckoutDialog(): MapSource<InboxButtonLinkModel?>
    /**
     * The client action is nullable, so an implementation has to handle a click that carries no
     * action.
     */
    abstract fun handleDialogClick(dialogClientAction: DialogActions.ClientAction?, tripType: String)
    abstract fun handleDialogPresentedAnalytics(event: List<InboxButtonLinkModel.DataResult>, tripType: String)
    abstract fun executePrefetchLogic()
    abstract fun updateInsurancePrimingCriteria(containerID: String?)
    abstract fun changeCurrentStep(currentStep: FlightsStep)
    abstract fun getCurrentStep(): MapSource<FlightsStep?>
    abstract fun initializeDataInputs(flightsRateDetailsFragmentDataHandler: FlightsRateDetailsDataHandler, searchHandler: FlightsSearchHandler, tripType: String)
    abstract fun getContextInput(): ContextInput
    abstract fun getTripType(): String
    abstract fun getFlightsDetailsQueryInputs(): FlightsInfoSiteQueryInput
    abstract fun getRefreshPageContent(): MapSource<AncillaryCardContent?>
    abstract fun displayErrorScreen(showErrorScreen: Boolean, flightsInfoSiteErrorModel: ErrorMessaging? = null)
    abstract fun updateDeeplinkState(shouldEmitDeeplink: Boolean)
    abstract fun getOnDeeplinkResolved(): MapSource<Boolean>
    abstract fun handleErrorActionButtonClick()
    /**
     * The pair holds details first and fares second, and the whole result is nullable for a given
     * legNumber.
     */
    abstract fun getDetailsAndFarePresentationData(legNumber: Int): Pair<DetailsPresentationData, FarePresentationData>?
    abstract fun setDetailsAndFarePresentationData(
        data: List<DetailsPresentationData>,
        lastSelectedToken: SelectionData.SelectedToken?
    )
    /**
     * flightsStep has a default but comes before required parameters. A caller that omits it must
     * pass the remaining arguments by name.
     */
    abstract fun getCachedToolbarData(
        flightsStep: FlightsStep = FlightsStep.FLIGHT_DETAILS,
        flightsSearchParams: FlightSearchParams?,
        isFlightsStandalone: Boolean
    ): FlightsInfoSiteToolbarData?
    abstract fun isDuetSurveyFeatureEnabled(): Boolean
    abstract fun setDuetSurveyShown(shown: Boolean)
    abstract fun getShowDuetSurvey(): MapSource<Boolean>
    /**
     * Despite the is prefix, this returns a stream rather than a Boolean, so callers must observe
     * it to read the value set through setDuetSurveyShown.
     */
    abstract fun isDuetSurveyShown():MapSource<Boolean>
    /**
     * The return type is non-null, so an implementation must produce a FlightsStep for any input
     * string.
     */
    abstract fun getCurrentFlightsStep(step: String): FlightsStep
    abstract fun isPaddingOptimisationDnfEnabled(): Boolean
    abstract fun updatePrefetchDone(flightsStep: FlightsStep)
    abstract fun getPdrpDialogId(): MapSource<String>
    abstract fun getPrefetchNextStep(): registry.Flow<FlightsStep>
    abstract fun getFlightsInfoSiteDetailsUiState(): MapSource<PackageCardLoadingPlaceholder>
    /**
     * requiresRefresh defaults to false and comes last, so positional calls can omit it.
     */
    abstract fun setCalvaZaSelected(
        checked: Boolean,
        insuranceCriteriaInput: PriceDropProtectionData.CriteriaInput?,
        jcidWithoutInsurance: String?,
        requiresRefresh: Boolean = false
    )
    /**
     * cityName defaults to null, so a share update can be made from the journeyContinuationId
     * alone.
     */
    abstract fun updateShareData(journeyContinuationId: String, cityName: String? = null)
    abstract fun onUpgradeFareSelected(newFareData: UpgradedSelectedFareData)
    abstract fun callFlightsInfoSiteNetworkCalls(
        flightsSearchParams: FlightSearchParams?,
        isFlightsStandalone: Boolean
    )
    abstract fun setInsuranceCriteriaDetails(checked: Boolean, action: InsuranceDetails.SelectionAction)
    abstract fun getRefreshCalvaZa(): MapSource<AncillaryCardContent?>
    abstract fun trackReverseProgression()
    abstract fun getSelectedFareData(): SelectedFareData
    abstract fun getBagsDetailsStepComponent(
        journeyContinuationId: String,
        selectedOfferToken: String?,
        tripType: String
    ) : BagsDetailsStepComponent?
    abstract fun getSeatDetailsStepComponent(
        journeyContinuationId: String,
        selectedOfferToken: String?,
        tripType: String
    ) : DefaultComposables?
    abstract fun getFreeCancellationComponent(
        flightsDetailCriteria: FlightsDetailCriteria
    ): AncillaryRequest?
    abstract fun getSeatAndBagsUnavailabilityCardComponent(
        inputParams: AncillaryCardContent,
        tripType: String
    ): CardModel?
    abstract fun getIxdeTiaDetailsStepInputParams(
        updateOCUCard: Boolean
    ): AncillaryCardContent
    abstract fun manageViewState(viewState: ViewState)
    /**
     * Like isDuetSurveyShown, this returns an observable stream, and setSteppedIndicatorVisibility
     * writes the matching Boolean.
     */
    abstract fun isSteppedIndicatorVisible(): MapSource<Boolean>
    abstract fun setSteppedIndicatorVisibility(value: Boolean)
}
