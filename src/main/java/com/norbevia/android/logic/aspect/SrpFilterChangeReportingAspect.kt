/*
 * Turns each search result update into analytics reports of which filters the user added or
 * removed, by diffing the current filter snapshot against the one kept from the previous update.
 * init binds the snapshot manager and clears the kept filters, initReporter takes the reporter
 * from the intercepted call, and reportChangedFilters then picks applied, deleted or quick-filter
 * reports by trigger type before storing the new snapshot. When the popular quick filters feature
 * is on, quick-filter changes are split into popular items, matched against the popular entries of
 * the listing result, and the remaining default ones. A single instance is created in the
 * companion object and returned by aspectOf.
 */
package com.norbevia.android.logic.aspect

import android.location.Location

import com.norbevia.android.logic.api.search.model.SimpleFilterItem
import com.norbevia.android.logic.api.search.service.model.Item
import com.norbevia.android.logic.api.search.service.model.ListingResult
import com.norbevia.android.logic.mvt.MvtConfig
import com.norbevia.android.logic.mvt.feature.MvtFeature
import com.norbevia.android.logic.mvt.feature.config.model.PopularQuickFiltersConfig
import com.norbevia.android.logic.omniture.reporter.srle.SearchResultPageOmnitureReporter
import com.norbevia.android.logic.search.result.model.SearchParamDTO
import com.norbevia.android.logic.search.sortandfilter.model.FilterData
import com.norbevia.android.logic.search.sortandfilter.model.QuickFilterTagType
import com.norbevia.android.logic.srp.request.SearchRequest
import com.norbevia.android.logic.srp.sortandfilter.snapshot.SortAndFilterSnapshotManager
import com.norbevia.android.logic.srp.request.SearchTrigger

import io.reactivex.Observable

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.NoAspectBoundException

class SrpFilterChangeReportingAspect {

    /**
     * Source of the filter snapshot read on every report; reportChangedFilters throws if it runs
     * before init has set this.
     */
    private lateinit var sortAndFilterSnapshotManager: SortAndFilterSnapshotManager

    /**
     * Filters seen at the previous report, the baseline for every applied and deleted diff; null
     * means no baseline, so every current filter counts as applied.
     */
    private var currentFilters: FilterData? = null

    /**
     * Set only by initReporter; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var reporter: SearchResultPageOmnitureReporter

    /**
     * Must be assigned before any report that checks the popular quick filters config, or that
     * access throws.
     */
    lateinit var mvtConfig: MvtConfig

    /**
     * Clearing currentFilters here makes the first report after init treat all filters in the
     * snapshot as newly applied.
     */
    fun init(searchRequest: SearchRequest?, searchParams: SearchParamDTO?, location: Observable<Location?>?, filterSnapshotManager: SortAndFilterSnapshotManager) {
        sortAndFilterSnapshotManager = filterSnapshotManager
        currentFilters = null
    }

    fun initReporter(joinPoint: JoinPoint) {
        // The object being intercepted must be a SearchResultPageOmnitureReporter, otherwise the
        // cast throws ClassCastException.
        reporter = joinPoint.getThis() as SearchResultPageOmnitureReporter
    }

    fun reportSRPNoAnswerFromALPS(searchTriggerType: SearchTrigger.Type, listingResult: ListingResult) {
        // Reports only when the config flag is on and the listing has no popular items; the cast
        // fails if the config for this feature is some other type.
        if ((mvtConfig.getConfig(MvtFeature.POPULAR_QUICK_FILTERS) as PopularQuickFiltersConfig).isNoAnswerReportingEnabled() && !hasPopularFilters(listingResult)) {
            reporter.reportNoAnswerFromAlps()
        }
    }

    /**
     * The snapshot is read once, so all three reports and the stored baseline describe the same
     * filter state.
     */
    fun reportChangedFilters(searchTriggerType: SearchTrigger.Type, listingResult: ListingResult) {
        val currentFilterData = sortAndFilterSnapshotManager.snapshot.filterData
        // Applied and deleted checks are independent, so SORT_AND_FILTER_CHANGE sends both
        // reports, while the two REMOVE triggers send only the deleted one.
        if (shouldReportAppliedFilters(searchTriggerType)) {
            reporter.reportAppliedFilters(getAppliedFilters(currentFilterData), listingResult)
        }
        if (shouldReportDeletedFilters(searchTriggerType)) {
            // Applied filters are computed again here; both calls give the same result because
            // currentFilters is not updated until the end.
            reporter.reportDeletedFilters(getDeletedFilters(currentFilterData), searchTriggerType, listingResult, getAppliedFilters(currentFilterData))
        }
        if (shouldReportQuickFilters(searchTriggerType)) {
            reportQuickFilters(currentFilterData, listingResult)
        }
        // Must come after all diffs, since they compare against the old baseline; it runs for
        // every trigger type, even ones that sent no report.
        currentFilters = currentFilterData
    }

    private fun shouldReportAppliedFilters(searchTriggerType: SearchTrigger.Type) = searchTriggerType == SearchTrigger.Type.SORT_AND_FILTER_CHANGE


    private fun shouldReportDeletedFilters(searchTriggerType: SearchTrigger.Type) = searchTriggerType == SearchTrigger.Type.SORT_AND_FILTER_CHANGE
            || searchTriggerType == SearchTrigger.Type.REMOVE_ALL_FILTERS
            || searchTriggerType == SearchTrigger.Type.REMOVE_LAST_APPLIED_FILTER


    private fun shouldReportQuickFilters(searchTriggerType: SearchTrigger.Type) = searchTriggerType == SearchTrigger.Type.QUICK_FILTER_CHANGE

    /**
     * Keeps what is in the current snapshot but not the baseline; each flag is true only on a
     * false-to-true change, e.g. baseline free cancellation false or null and current true gives
     * true, both true gives false.
     */
    private fun getAppliedFilters(currentFilterData: FilterData?): FilterData {
        val appliedFilters = getFilterDataDiff(currentFilterData, currentFilters)
        appliedFilters.isFreeCancellation = currentFilterData?.isFreeCancellation?.let { it && !(currentFilters?.isFreeCancellation ?: false) } ?: false
        appliedFilters.isCollectRewards = currentFilterData?.isCollectRewards?.let { it && !(currentFilters?.isCollectRewards ?: false) } ?: false
        appliedFilters.isRedeemRewards = currentFilterData?.isRedeemRewards?.let { it && !(currentFilters?.isRedeemRewards ?: false) } ?: false

        return appliedFilters
    }

    /**
     * The diff is reversed to keep what the baseline had but the current snapshot lacks; each flag
     * is true only on a true-to-false change, e.g. baseline collect rewards true and current false
     * or null gives true.
     */
    private fun getDeletedFilters(currentFilterData: FilterData?): FilterData {
        val deletedFilters = getFilterDataDiff(currentFilters, currentFilterData)
        deletedFilters.isFreeCancellation = !(currentFilterData?.isFreeCancellation ?: false) && (currentFilters?.isFreeCancellation ?: false)
        deletedFilters.isCollectRewards = !(currentFilterData?.isCollectRewards ?: false) && (currentFilters?.isCollectRewards ?: false)
        deletedFilters.isRedeemRewards = !(currentFilterData?.isRedeemRewards ?: false) && (currentFilters?.isRedeemRewards ?: false)

        return deletedFilters
    }

    private fun reportQuickFilters(currentFilterData: FilterData?, listingResult: ListingResult) {
        val appliedFilters = getAppliedFilters(currentFilterData)
        val deletedFilters = getDeletedFilters(currentFilterData)

        // With the feature on, changes are split into popular and default reports; otherwise every
        // change is reported as default. The cast fails if the config is another type.
        if ((mvtConfig.getConfig(MvtFeature.POPULAR_QUICK_FILTERS) as PopularQuickFiltersConfig).isPopularQuickFiltersEnabled()) {
            reportAllQuickFilters(appliedFilters, deletedFilters, listingResult)
        } else {
            reportDefaultQuickFilters(appliedFilters, deletedFilters)
        }
    }

    private fun reportAllQuickFilters(appliedFilters: FilterData?, deletedFilters: FilterData?, listingResult: ListingResult) {
        val appliedPopularFilters = getPopularFilters(appliedFilters, listingResult)
        val deletedPopularFilters = getPopularFilters(deletedFilters, listingResult)

        reportPopularQuickFilters(appliedPopularFilters, deletedPopularFilters)

        // Subtracting the popular part leaves the default part: lists lose the popular items, and
        // a min guest rating that matched a popular item becomes null.
        val appliedDefaultFilters = getFilterDataDiff(appliedFilters, appliedPopularFilters)
        // The three flags are copied from the applied filters unchanged, since the popular part
        // never takes them over.
        appliedDefaultFilters.isFreeCancellation = appliedFilters?.isFreeCancellation ?: false
        appliedDefaultFilters.isCollectRewards = appliedFilters?.isCollectRewards ?: false
        appliedDefaultFilters.isRedeemRewards = appliedFilters?.isRedeemRewards ?: false

        val deletedDefaultFilters = getFilterDataDiff(deletedFilters, deletedPopularFilters)
        deletedDefaultFilters.isFreeCancellation = deletedFilters?.isFreeCancellation ?: false
        deletedDefaultFilters.isCollectRewards = deletedFilters?.isCollectRewards ?: false
        deletedDefaultFilters.isRedeemRewards = deletedFilters?.isRedeemRewards ?: false

        reportDefaultQuickFilters(appliedDefaultFilters, deletedDefaultFilters)
    }

    private fun getPopularFilters(filterData: FilterData?, listingResult: ListingResult): FilterData {
        // only the first five popular items are taken into account
        val popularFilterItems = listingResult.filters?.popular?.items?.take(5) ?: emptyList()

        // Only accommodation types, accessibilities, facilities, themes, guest rating and star
        // rating can be popular; the other fields of the result are left untouched.
        return FilterData().apply {
            selectedAccommodationTypes = getPopularSimpleFilters(filterData?.selectedAccommodationTypes, popularFilterItems, QuickFilterTagType.PINNED_ACCOMODATION_TYPE)
            selectedAccessibilities = getPopularSimpleFilters(filterData?.selectedAccessibilities, popularFilterItems, QuickFilterTagType.PINNED_ACCESSIBILITY)
            selectedFacilities = getPopularSimpleFilters(filterData?.selectedFacilities, popularFilterItems, QuickFilterTagType.PINNED_FACILITY)
            selectedThemes = getPopularSimpleFilters(filterData?.selectedThemes, popularFilterItems, QuickFilterTagType.PINNED_THEMES_TYPE)
            minGuestRating = getPopularGuestRating(popularFilterItems, filterData)
            starRating = getPopularStarRatings(popularFilterItems, filterData)
        }
    }

    /**
     * Returns the min value of the first popular guest-rating item equal to the selected minimum,
     * or null when none matches or filterData is null.
     */
    private fun getPopularGuestRating(popularFilterItems: List<Item>, filterData: FilterData?) =
            popularFilterItems.filter { it.category == QuickFilterTagType.PINNED_GUEST_RATING.category }
                    .firstOrNull { it.minValue == filterData?.minGuestRating }
                    ?.minValue

    // Lowest popular star rating whose range up to five stars is fully selected
    private fun getPopularStarRatings(popularFilterItems: List<Item>, filterData: FilterData?): List<Int> {
        // Each candidate needs every star from its min value up to 5 selected: with popular
        // minimums 3 and 4 and stars {4,5} selected, only 4 qualifies and the result is [4,5];
        // with {3,5} none qualifies.
        val starRating = popularFilterItems.filter { it.category == QuickFilterTagType.PINNED_STAR_RATING.category }
                .filter {
                    filterData?.starRating?.containsAll((it.minValue..5).toList()) ?: false
                }
                .minByOrNull { it.minValue }
                ?.minValue

        // The range always ends at 5, so the result matches the star list checked above; no match
        // gives an empty list.
        return starRating?.let { (it..5).toList() } ?: emptyList()
    }

    /**
     * Keeps selected items in their order that also appear among the popular items of this
     * category; a null selection gives an empty list.
     */
    private fun getPopularSimpleFilters(previouslySet: List<SimpleFilterItem>?, popularFilterItems: List<Item>, type: QuickFilterTagType): List<SimpleFilterItem> {
        val popularItemsForType = extractTypeSpecificItems(popularFilterItems, type)

        // Matching uses SimpleFilterItem equality, so a selection counts only if it equals one
        // built from the popular value, label and true.
        return (previouslySet ?: emptyList()).filter { it in popularItemsForType }
    }

    private fun extractTypeSpecificItems(popularFilterItems: List<Item>, type: QuickFilterTagType) =
            popularFilterItems
                    .filter { it.category == type.category }
                    .map { SimpleFilterItem(it.value.toLong(), it.label, true) }

    /**
     * Both reports go out every time, even when both sets are empty.
     */
    private fun reportPopularQuickFilters(appliedPopularFilters: FilterData, deletedPopularFilters: FilterData) {
        reporter.reportAppliedPopularQuickFilters(appliedPopularFilters)
        reporter.reportDeletedPopularQuickFilters(deletedPopularFilters)
    }

    /**
     * Used for both the whole change set and for the part left over after popular items are taken
     * out.
     */
    private fun reportDefaultQuickFilters(appliedDefaultFilters: FilterData, deletedDefaultFilters: FilterData) {
        reporter.reportAppliedDefaultQuickFilters(appliedDefaultFilters)
        reporter.reportDeletedDefaultQuickFilters(deletedDefaultFilters)
    }

    // Filters present in newFilterDataItem but not in previousFilterDataItem
    private fun getFilterDataDiff(newFilterDataItem: FilterData?, previousFilterDataItem: FilterData?): FilterData {
        return FilterData().apply {
            hotelName = getChangedField(newFilterDataItem?.hotelName, previousFilterDataItem?.hotelName)
            // A set difference, e.g. new {3,4,5} minus previous {5} gives {3,4}; a null new list
            // stays null, and a null previous list removes nothing.
            starRating = newFilterDataItem?.starRating?.minus(previousFilterDataItem?.starRating ?: emptySet())
            minGuestRating = getChangedField(newFilterDataItem?.minGuestRating, previousFilterDataItem?.minGuestRating)
            selectedNeighbourhood = newFilterDataItem?.selectedNeighbourhood?.minus(previousFilterDataItem?.selectedNeighbourhood ?: emptySet())
            selectedThemes = newFilterDataItem?.selectedThemes?.minus(previousFilterDataItem?.selectedThemes ?: emptySet())
            selectedLandmark = getChangedField(newFilterDataItem?.selectedLandmark, previousFilterDataItem?.selectedLandmark)
            selectedAccommodationTypes = newFilterDataItem?.selectedAccommodationTypes?.minus(previousFilterDataItem?.selectedAccommodationTypes ?: emptySet())
            selectedFacilities = newFilterDataItem?.selectedFacilities?.minus(previousFilterDataItem?.selectedFacilities ?: emptySet())
            selectedAccessibilities = newFilterDataItem?.selectedAccessibilities?.minus(previousFilterDataItem?.selectedAccessibilities ?: emptySet())
            priceRange = getChangedField(newFilterDataItem?.priceRange, previousFilterDataItem?.priceRange)
        }
    }

    /**
     * True only when the listing carries a non-null, non-empty list of popular items.
     */
    private fun hasPopularFilters(listingResult: ListingResult?) = listingResult?.filters?.popular?.items.isNullOrEmpty().not()

    /**
     * Single-value fields count as changed only when they differ; an unchanged value and a cleared
     * one (new value null) both come back as null.
     */
    private fun <T> getChangedField(newFilterDataItem: T?, previousFilterDataItem: T?) = if (newFilterDataItem == previousFilterDataItem) null else newFilterDataItem

    companion object {
        @JvmField
        var perSingletonInstance: SrpFilterChangeReportingAspect? = null

        // Keeps the reason why the singleton could not be created, reported by aspectOf()
        private var initFailureCause: Throwable? = null

        /**
         * The instance is built once when the companion object loads; a failure is stored instead
         * of thrown, so loading the class does not fail.
         */
        init {
            try {
                perSingletonInstance = SrpFilterChangeReportingAspect()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }

        /**
         * Returns the shared instance, or throws NoAspectBoundException carrying the stored
         * failure cause when construction failed.
         */
        @JvmStatic
        fun aspectOf(): SrpFilterChangeReportingAspect = perSingletonInstance
            ?: throw NoAspectBoundException(
                "com.norbevia.android.logic.aspect.SrpFilterChangeReportingAspect",
                initFailureCause
            )
    }
}
