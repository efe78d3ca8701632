/*
 * Reports search-results analytics to SearchOmnitureReporter. It reports large-party searches when
 * LargePartySearch is enabled, detail-page opens for offers with alternative rooms from favourites
 * and search-result cards, and a one-time search load that contains alternative results. Methods
 * taking a JoinPoint read the intercepted model through getThis(), and the cast throws if it is
 * another type. inject(SrpComponent) fills the three lateinit dependencies and must run before any
 * report call. The one-time report keeps its done flag in PreferenceService rather than in this
 * object.
 */
package com.norbevia.android.aspect.srp

import com.norbevia.android.di.component.srp.SrpComponent
import com.norbevia.android.logic.api.search.service.model.ListingResult
import com.norbevia.android.logic.mvt.feature.LargePartySearch
import com.norbevia.android.logic.preferences.PreferenceService
import com.norbevia.android.logic.omniture.reporter.SearchOmnitureReporter
import com.norbevia.android.logic.search.result.model.SearchParamDTO
import com.norbevia.android.presentation.search.result.model.SearchResultListModel
import com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel
import com.norbevia.android.presentation.search.result.viewmodel.cards.TripPlannerCardViewModel
import javax.inject.Inject
import org.aspectj.lang.NoAspectBoundException

class SRPLargePartySearchAspect : BaseAspect() {

    lateinit var largePartySearch: LargePartySearch
        @Inject set

    lateinit var omnitureReporter: SearchOmnitureReporter
        @Inject set

    lateinit var preferenceService: PreferenceService
        @Inject set

    /**
     * Read from preferences on every access. It is false until
     * reportSrpLoadWithAlternativeAvailability stores true.
     */
    private val alternativeAvailabilityReported
        get() = preferenceService.getBoolean(PreferenceService.PreferenceKey.ALTERNATIVE_AVAILABILITY_REPORTED, false)

    /**
     * A null result, a null list or a null flag all count as no alternative; only an isAlternative
     * of exactly true matches.
     */
    private fun hasAlternativeAvailability(result: ListingResult?) =
        result?.searchResults?.results?.any { it.isAlternative == true } ?: false

    /**
     * A null DTO, model or count is taken as 0. For example, 2 adults + 1 child = 3 > 2 qualifies,
     * while 2 adults + 0 children = 2 does not.
     */
    private fun searchForMoreThan2Guests(dto: SearchParamDTO?) =
        ((dto?.searchModel?.adultCount ?: 0) + (dto?.searchModel?.childCount ?: 0)) > 2

    fun inject(srpComponent: SrpComponent) {
        srpComponent.injectSrpLargePartySearchAspect(this)
    }

    fun reportLargePartySearchOnSrp(joinPoint: org.aspectj.lang.JoinPoint) {
        val searchParams = (joinPoint.getThis() as SearchResultListModel).getSearchParams()
        // The guest count is checked first, so the feature flag and its variant are only queried
        // for parties above two.
        if (searchForMoreThan2Guests(searchParams) && largePartySearch.isEnabled())
            omnitureReporter.reportLargePartySearch(largePartySearch.getVariant().getName())
    }

    fun reportPdpWithAlternativeAvailabilityFromFavorites(joinPoint: org.aspectj.lang.JoinPoint) {
        // Any null along the offer, hotel or rooms chain, or an empty room list, counts as no
        // alternative availability.
        val hasAlternativeAvailability = (joinPoint.getThis() as TripPlannerCardViewModel).getSearchResultOffer()?.getHotel()?.alternativeRooms?.isNotEmpty() ?: false
        if (hasAlternativeAvailability) {
            omnitureReporter.reportPdpWithAlternativeAvailabilityFromFavorites()
        }
    }

    fun reportPdpWithAlternativeAvailabilityFromSrp(joinPoint: org.aspectj.lang.JoinPoint) {
        val hasAlternativeAvailability = (joinPoint.getThis() as SearchResultCardViewModel).getSearchResultOffer()?.getHotel()?.alternativeRooms?.isNotEmpty() ?: false
        if (hasAlternativeAvailability) {
            omnitureReporter.reportPdpWithAlternativeAvailabilityFromSrp()
        }
    }

    fun reportSrpLoadWithAlternativeAvailability(listingResult: ListingResult?) {
        // Returns early if the event was already reported or if no listing is alternative. The
        // flag is written only after the event is sent.
        if (alternativeAvailabilityReported || !hasAlternativeAvailability(listingResult)) return
        omnitureReporter.reportSrpLoadWithAlternativeAvailability()
        preferenceService.putBoolean(PreferenceService.PreferenceKey.ALTERNATIVE_AVAILABILITY_REPORTED, true)
    }

    companion object {
        @JvmField
        var perSingletonInstance: SRPLargePartySearchAspect? = null

        // Keeps the reason why the singleton could not be created, reported by aspectOf()
        private var initFailureCause: Throwable? = null

        init {
            try {
                perSingletonInstance = SRPLargePartySearchAspect()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }

        @JvmStatic
        fun aspectOf(): SRPLargePartySearchAspect = perSingletonInstance
            ?: throw NoAspectBoundException(
                "com.norbevia.android.aspect.srp.SRPLargePartySearchAspect",
                initFailureCause
            )
    }
}
