/*
 * Sends property details page analytics from intercepted calls: rate plan taps and impressions,
 * price breakdown taps, map card and map zone state, and property views handled by vrboReporter.
 * Most reports are one-shot per load. onPdeLoaded arms a set of boolean flags, and each report
 * method clears its own flag after sending, so it fires at most once until the next load. The
 * reporters, heroImageMlAlgo and mvtConfig are lateinit and are filled by inject or
 * injectAllRoomsActivity, which must run before any report.
 */
package com.norbevia.android.aspect.pdp

import com.norbevia.android.di.component.pdp.AllRoomsComponent
import com.norbevia.android.di.component.pdp.PdpComponent
import com.norbevia.android.logic.mvt.MvtConfig
import com.norbevia.android.logic.mvt.feature.MvtFeature
import com.norbevia.android.logic.mvt.feature.variant.pdp.HeroImageMlAlgo
import com.norbevia.android.logic.mvt.feature.variant.pdp.HeroImageVariant
import com.norbevia.android.logic.mvt.feature.variant.pdp.NonRefundableRatesVariant
import com.norbevia.android.logic.mvt.flag.FeatureFlag
import com.norbevia.android.logic.omniture.reporter.CleanlinessSectionReporter
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter
import com.norbevia.android.logic.omniture.reporter.PdpPriceBreakdownOmnitureReporter
import com.norbevia.android.logic.omniture.reporter.vrbo.VrboOmnitureReporter
import com.norbevia.android.logic.pdp.HotelDetailsResponse
import com.norbevia.android.presentation.common.widget.nestedscrollview.tracking.ViewTrackingInfo
import com.norbevia.android.ui.pdp.main.mapcard.viewmodel.MapCardViewModel
import com.norbevia.android.ui.pdp.main.room.viewmodel.RatePlanViewModel
import com.norbevia.android.ui.pdp.map.data.zone.model.MapZoneData
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.JoinPoint

class PropertyDetailsPageOmnitureAspect : AspectBase() {

    /**
     * Set once the non-refundable impression is sent. Nothing in the class resets it, so that
     * impression fires once per instance.
     */
    private var nonRefundableImpressionReported = false
    /**
     * These flags start false, so nothing guarded by them is reported before onPdeLoaded sets them
     * to true.
     */
    private var onPriceBreakdownCTATappedReportNeeded = false
    private var onPriceBreakdownCloseTappedReportNeeded = false
    private var onCancellationIconTappedReportNeeded = false
    private var onRoomRateBookButtonTappedReportNeeded = false
    private var onNoBluePinOnMapCardReportNeeded = false
    private var reportRadialCircle = false

    lateinit var omnitureReporter: OmnitureReporter
    lateinit var cleanlinessSectionReporter: CleanlinessSectionReporter
    lateinit var heroImageMlAlgo: HeroImageMlAlgo
    lateinit var pdpPriceBreakdownOmnitureReporter: PdpPriceBreakdownOmnitureReporter
    lateinit var mvtConfig: MvtConfig
    lateinit var vrboReporter: VrboOmnitureReporter

    fun inject(pdpComponent: PdpComponent) {
        pdpComponent.inject(this)
        mvtConfig.getVariant(MvtFeature.PRICE_BREAKDOWN_ON_PDP)
    }

    fun injectAllRoomsActivity(allRoomsComponent: AllRoomsComponent) {
        allRoomsComponent.inject(this)
    }

    /**
     * The non-refundable book tap is one-shot per load. Separately, every tap on a rate plan that
     * is not bookable sends a generic book tap report with null, whatever the flag says.
     */
    fun reportBookbuttonTapped(joinPoint: JoinPoint) {
        val ratePlanViewModel = joinPoint.getThis() as RatePlanViewModel
        if (isNonRefundable(ratePlanViewModel) && onRoomRateBookButtonTappedReportNeeded) {
            omnitureReporter.reportNonRefundableBookButtonTapped()
            onRoomRateBookButtonTappedReportNeeded = false
        }
        if (!ratePlanViewModel.isBookable()) {
            omnitureReporter.reportBookButtonTapped(null)
        }
    }

    fun reportCancellationIconTapped(joinPoint: JoinPoint) {
        val ratePlanViewModel = joinPoint.getThis() as RatePlanViewModel
        // Non-refundable is checked first, and free cancellation is tried only when that branch is
        // skipped. Both share one flag, so whichever reports first blocks the other until the next
        // load.
        if (isNonRefundable(ratePlanViewModel) && onCancellationIconTappedReportNeeded) {
            omnitureReporter.reportNonRefundableCancellationIconTapped()
            onCancellationIconTappedReportNeeded = false
        } else {
            if (isFreeCancellation(ratePlanViewModel) && onCancellationIconTappedReportNeeded) {
                omnitureReporter.reportFreeCancellationIconTapped()
                onCancellationIconTappedReportNeeded = false
            }
        }
    }

    fun reportCleanlinessCTAClick() {
        cleanlinessSectionReporter.reportCtaClick()
    }

    fun reportNoBluePinOnMapCard(viewModel: MapCardViewModel) {
        if (onNoBluePinOnMapCardReportNeeded) {
            onNoBluePinOnMapCardReportNeeded = false
            // Sends the inverse of isBluePinShown, so the value is true when no blue pin is shown.
            vrboReporter.reportNoBluePinOnMapCard(!viewModel.isBluePinShown())
        }
    }

    fun reportNonRefundableImpression(joinPoint: JoinPoint, trackingInfo: ViewTrackingInfo) {
        val ratePlanViewModel = joinPoint.getThis() as RatePlanViewModel

        // All three conditions must hold: not yet reported, the tracked view is visible, and the
        // plan is non-refundable.
        if (!nonRefundableImpressionReported && trackingInfo.isVisible() && isNonRefundable(ratePlanViewModel)) {
            // The variant is cast to NonRefundableRatesVariant, and its tracking value is what
            // gets reported; any other variant type throws ClassCastException.
            val mvtFeatureResultPair = mvtConfig.getVariant(MvtFeature.DIAL_UP_NON_REFUNDABLE_RATES_ON_PDP) as NonRefundableRatesVariant
            omnitureReporter.reportNonRefundableImpression(mvtFeatureResultPair.getTrackingValue())
            nonRefundableImpressionReported = true
        }
    }

    fun reportPDPCreated() {
        mvtConfig.setFeatureFlag(FeatureFlag.AA_TEST_ON_PDP, true)
    }

    fun reportPriceBreakdownCTATapped() {
        if (onPriceBreakdownCTATappedReportNeeded) {
            pdpPriceBreakdownOmnitureReporter.reportCtaTapped()
            onPriceBreakdownCTATappedReportNeeded = false
        }
    }

    fun reportPriceBreakdownCloseTapped() {
        if (onPriceBreakdownCloseTappedReportNeeded) {
            pdpPriceBreakdownOmnitureReporter.reportCloseTapped()
            onPriceBreakdownCloseTappedReportNeeded = false
        }
    }

    fun reportRadialCircleOnPdpMap(mapData: MapZoneData) {
        if (reportRadialCircle) {
            reportRadialCircle = false
            // Sends true when the location is not exact, once per load.
            vrboReporter.reportRadialCircleOnMap(!mapData.isExactLocation())
        }
    }

    fun reportVrboPropertySeenOnPdp(hotelDetailsResponse: HotelDetailsResponse) {
        val vrboProperty = hotelDetailsResponse.getPropertyDetailsResponse()
        val propertyDetails = hotelDetailsResponse.getOneApiPropertyDetails()?.getLocation()

        // Reports only when both the property details response and its location are present.
        if (vrboProperty != null && propertyDetails != null) {

            // True only for a non-null, non-empty deposit message. A null anywhere in the chain
            // gives false.
            val showDepositMessage = !hotelDetailsResponse.getPropertyDetailsResponse()?.getData()?.getBody()
                    ?.getRoomsAndRates()?.getRefundableDepositMessage().isNullOrEmpty()

            vrboReporter.reportVrboPropertySeen(vrboProperty, propertyDetails, showDepositMessage)
        }
    }

    fun reportVrboTestOnPdp() {
        vrboReporter.reportTest()
    }

    fun onPdeLoaded(hotelDetailsResponse: HotelDetailsResponse) {
        if (hotelDetailsResponse.getHotelDetails() != null) {
            // The hero image report needs hotel details to be present.
            omnitureReporter.reportHeroImageMlAlgo((heroImageMlAlgo.getVariant().get() as HeroImageVariant).getTrackingValue())
        }
        // The flags are re-armed on every load, whether or not hotel details were present, which
        // allows one more of each one-shot report per load.
        onCancellationIconTappedReportNeeded = true
        onRoomRateBookButtonTappedReportNeeded = true
        onPriceBreakdownCTATappedReportNeeded = true
        onPriceBreakdownCloseTappedReportNeeded = true
        onNoBluePinOnMapCardReportNeeded = true
        reportRadialCircle = true
    }

    /**
     * Both helpers look only at the first cancellation entry. A null list, entry or field fails
     * the comparison, so the helper returns false.
     */
    private fun isFreeCancellation(ratePlanViewModel: RatePlanViewModel) = ratePlanViewModel.getCancellations()?.get(0)?.getFree() == true

    private fun isNonRefundable(ratePlanViewModel: RatePlanViewModel) = ratePlanViewModel.getCancellations()?.get(0)?.getRefundable() == false

    companion object {

        @JvmStatic
        fun aspectOf(): PropertyDetailsPageOmnitureAspect {

            // Returns the instance created in the companion's init, or throws
            // NoAspectBoundException with the saved cause if that construction failed.
            return perSingletonInstance ?: throw NoAspectBoundException("com.norbevia.android.aspect.pdp.PropertyDetailsPageOmnitureAspect", initFailureCause)
        }

        @JvmStatic var perSingletonInstance: PropertyDetailsPageOmnitureAspect? = null
        private var initFailureCause: Throwable? = null
        init {
            try {
                perSingletonInstance = PropertyDetailsPageOmnitureAspect()
            } catch (e: Throwable) {
                initFailureCause = e
            }

        }
    }
}
