/*
 * Forwards search result page events to analytics reporters: card clicks, new searches and
 * load-more pages, empty results, map searches, filter and sort actions, emergency alert banners,
 * the sort order disclaimer and progress from a card to the property page. Most methods choose one
 * reporter call from their flags and pass values straight through. The main logic decides between
 * a new search and a load more, and builds the product string for the first three hotels. That
 * string is produced once per SearchResultModel, guarded by the model's reported flag. The
 * injected reporters, manager and config fields are read without checks, so they must be set
 * before any method runs.
 */
package com.norbevia.android.aspect.srp;

import androidx.lifecycle.LiveData;

import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertMessage;
import com.norbevia.android.logic.api.emergencyalert.model.EmergencyAlertPageType;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.ListingResponseType;
import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.feature.heroimage.algorithm.HeroImageAlgorithmProvider;
import com.norbevia.android.logic.mvt.feature.srp.config.FreeCancellationConfig;
import com.norbevia.android.logic.mvt.feature.srp.config.SortOrderDisclaimerConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.omniture.reporter.SrpOmnitureReporter;
import com.norbevia.android.logic.reporting.omniture.srp.SearchResultOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.srp.SearchResultPageOmnitureManager;
import com.norbevia.android.logic.omniture.reporter.srp.SortOrderDisclaimerOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.vrbo.VrboOmnitureReporter;
import com.norbevia.android.logic.search.sortandfilter.model.SortAndFilterParams;
import com.norbevia.android.logic.sortfilter.change.model.SortFilterChange;
import com.norbevia.android.presentation.search.result.viewmodel.cards.HotelCardViewModel;
import com.norbevia.android.ui.common.emergencyalert.viewmodel.EmergencyAlertBannerViewModel;
import com.norbevia.android.ui.search.result.model.HotelListResult;
import com.norbevia.android.ui.search.result.model.SearchResultModel;
import com.norbevia.android.ui.search.result.card.SearchResultOffer;
import com.norbevia.android.util.CollectionUtils;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.aspectj.lang.NoAspectBoundException;

public class SearchResultPageOmnitureAspect extends BaseAspect {
    public static SearchResultPageOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    /**
     * Takes map card events, plus the card-type click events that come from list clicks.
     */
    SrpOmnitureReporter mapOmnitureReporter;
    SearchResultOmnitureReporter searchResultPageOmnitureReporter;
    HeroImageAlgorithmProvider heroImageMLAlgo;
    /**
     * Takes the search-level events: new search, load more, no results, map search, search this
     * area, and list or map appeared.
     */
    SearchResultPageOmnitureManager searchResultPageOmnitureManager;
    /**
     * Read for the free-cancellation config, and written when reportSrp raises the AA test flag.
     */
    MvtConfig mvtConfig;
    VrboOmnitureReporter vrboReporter;
    /**
     * Gates the disclaimer report, and supplies the variant that gets reported.
     */
    SortOrderDisclaimerConfig sortOrderDisclaimer;
    SortOrderDisclaimerOmnitureReporter sortOrderDisclaimerOmnitureReporter;

    static {
        try {
            // A construction failure is kept instead of failing class loading, and aspectOf
            // reports it later.
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchResultPageOmnitureAspect();
    }

    public static SearchResultPageOmnitureAspect aspectOf() {
        SearchResultPageOmnitureAspect aspect = ajc$perSingletonInstance;
        // A null instance means the static initializer failed, so the exception carries the saved
        // cause.
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.SearchResultPageOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public void inject(SrpComponent srpComponent) {
        srpComponent.inject(this);
    }

    public void onMapPropertyCardDismissed() {
        mapOmnitureReporter.reportCardDismissed();
    }

    public void reportVrboPropertySeenOnSrpList(ListingResult listingResult) {
        vrboReporter.reportPropertySeen(listingResult);
    }

    /**
     * Clicks from map view are not reported here at all. For list clicks, each matching card trait
     * sends its own event; for example, a sponsored, featured card with deals sends three reports.
     */
    public void reportHotelCardClicked(HotelCardViewModel offer, Boolean isMap) {
        if (isMap) {
            return;
        }

        if (offer.isSponsored()) {
            searchResultPageOmnitureReporter.reportSponsoredCardClicked(offer.getPosition());
        }

        if (offer.isMapCard()) {
            mapOmnitureReporter.reportMapCardClicked();
        }
        if (offer.isFeatured()) {
            mapOmnitureReporter.reportFeaturedCardClicked();
        }
        // A deal click is reported only when the card's deals list has elements.
        if (CollectionUtils.hasElements(offer.getDeals())) {
            mapOmnitureReporter.reportDealCardClicked();
        }
    }

    /**
     * A new search sends the full new-search report plus free-cancellation data; any other page is
     * reported as a load more with the same secondary-filter flag.
     */
    public void reportOmnitureTrackingSearchResultOnReport(HotelListResult searchResult, boolean isNewSearch, SearchResultModel searchResultModel) {
        ListingResult listingResult = searchResult.getListingResult();
        boolean hasAtLeastOneMatchingSecondaryFilter = searchResult.hasMatchingSecondaryFilter();
        List listingResultWithResults = null;

        if (isNewSearch) {
            List<Hotel> scannedListingResult = searchResult.getHotels();
            listingResultWithResults = (listingResult == null || listingResult.getSearchResults() == null)
                    ? null
                    : listingResult.getSearchResults().getResults();

            // The generic config lookup is cast, so this feature's config must be a
            // FreeCancellationConfig or the cast throws.
            FreeCancellationConfig scannedHotelsFreeCancellationConfig = (FreeCancellationConfig) mvtConfig.getConfig(MvtFeature.DIAL_UP_FREE_CANCELLATION_ON_SRP);
            // createHotelProducts returns null when the products were already reported or not
            // enough hotels are loaded yet, and that null is passed on as is.
            searchResultPageOmnitureManager.reportNewSearch(listingResult, hasAtLeastOneMatchingSecondaryFilter, createHotelProducts(searchResultModel));
            searchResultPageOmnitureManager.reportFreeCancellation(scannedListingResult, scannedHotelsFreeCancellationConfig);
        } else {
            searchResultPageOmnitureManager.reportLoadMore(listingResult, hasAtLeastOneMatchingSecondaryFilter);
        }
    }

    public void reportOnNoResultOnSearchResultList(SearchResultModel searchResult, boolean isNewSearch) {
        ListingResult listingResult = searchResult.getListingResult();
        // Without a listing result nothing is reported. Otherwise its type is set to NO_HOTEL
        // before reporting, which changes the object held by searchResult.
        if (listingResult != null) {
            listingResult.setType(ListingResponseType.NO_HOTEL);
            if (isNewSearch) {
                searchResultPageOmnitureManager.reportNoResults(listingResult);
            } else {
                // A load more with no results is reported with the secondary-filter flag fixed to
                // true.
                searchResultPageOmnitureManager.reportLoadMore(listingResult, true);
            }
        }
    }

    public void reportUnavailableHotel(SearchResultOffer visiblePropertyCard, List<SearchResultOffer> searchResultOffer) {
        // Only the visible card's availability is checked.
        if (visiblePropertyCard.isUnavailable()) {
            searchResultPageOmnitureManager.reportUnavailableHotel();
        }
    }

    public void reportSearchFininshedOnMap(ListingResult listingResult, int numberOfHotels, String sortAndFilterOrigin, boolean isSearchRedo) {
        // A redo reports the hotel count and the sort and filter origin; a first map search passes
        // a fixed true and the count instead.
        if (isSearchRedo) {
            searchResultPageOmnitureManager.reportMapSearchRedo(listingResult, numberOfHotels, sortAndFilterOrigin);
        } else {
            searchResultPageOmnitureManager.reportMapSearch(listingResult, true, numberOfHotels);
        }
    }

    public void reportSortOrderDisclaimerMenuInteraction() {
        searchResultPageOmnitureReporter.reportSortOrderDisclaimerMenuInteraction();
    }

    public void reportEmergencyMessage(EmergencyAlertMessage e) {
        // A null message counts as not a travel advisory, so nothing is reported.
        if (Optional.ofNullable(e).map(EmergencyAlertMessage::isTravelAdvisory).orElse(false)) {
            searchResultPageOmnitureReporter.reportTravelAdvisoryShown();
        }
    }

    public void reportEmergencyLinkClicked(EmergencyAlertPageType pageType, boolean linkText) {
        // Only links on the search result page type are reported; other page types are ignored.
        if (pageType == EmergencyAlertPageType.SRP) {
            searchResultPageOmnitureReporter.reportEmergencyLinkClicked(linkText);
        }
    }

    public void reportSortOrderDisclaimer() {
        if (sortOrderDisclaimer.isEnabled()) {
            sortOrderDisclaimerOmnitureReporter.reportDisclaimerShown(sortOrderDisclaimer.getVariant());
        }
    }

    public void reportSortAndFilterChange(SortFilterChange sortType) {
        // NONE means nothing changed, so it is not reported.
        if (sortType != SortFilterChange.NONE) {
            searchResultPageOmnitureReporter.reportSortAndFilterChange(sortType);
        }
    }

    public void reportQuickFiltersSwiped() {
        searchResultPageOmnitureReporter.reportQuickFiltersSwiped();
    }

    public void reportSQMIntlid() {
        searchResultPageOmnitureReporter.reportSqmIntlid();
    }

    public void reportSearchResultListAppeared(SearchResultModel searchResult) {
        searchResultPageOmnitureManager.reportListAppeared(searchResult.getListingResult(), createHotelProducts(searchResult));
    }

    public void reportSearchResultMapAppeared(ListingResult listingResult, String originSearchId) {
        searchResultPageOmnitureManager.reportMapAppeared(listingResult, originSearchId);
    }

    // Products of the first three hotels, reported only once per search result
    private String createHotelProducts(SearchResultModel searchResult) {
        String hotelProducts = null;
        // Products are built once three hotels are loaded or no more will load. For example, two
        // hotels with more pages pending return null and leave the flag false, while two hotels on
        // the last page return both product strings joined by a comma. The flag is set before
        // building, so later calls on the same model return null.
        if (!searchResult.isHotelProductsReported()
                && (searchResult.getHotels().size() >= 3 || !searchResult.hasMoreHotels())) {
            searchResult.setHotelProductsReported(true);
            hotelProducts = searchResult.getHotels()
                    .stream()
                    .limit(3L)
                    .map(Hotel::getProducts)
                    .collect(Collectors.joining(","));
        }
        return hotelProducts;
    }

    public void reportAlgoDrivenHeroImageMvt() {
        searchResultPageOmnitureReporter.reportHeroImageAlgorithm(heroImageMLAlgo.getAlgorithmConfig().get().getAlgorithmName());
    }

    public void reportSrp() {
        searchResultPageOmnitureReporter.reportSrp();
        // Every report of this page also raises the AA test flag in the config.
        mvtConfig.setFlag(FeatureFlag.AA_TEST_ON_SRP, true);
    }

    public void reportSortAndFilterOpen(boolean isMapView, SortAndFilterParams sortAndFilterParams, ListingResult listingResult) {
        // Map view reports only the listing result; list view adds a fixed filter label.
        if (isMapView) {
            searchResultPageOmnitureReporter.reportMapFiltersOpened(listingResult);
        } else {
            searchResultPageOmnitureReporter.reportFiltersOpened("SRP List Filters", listingResult);
        }
    }

    public void reportSearchThisAreaClicked(ListingResult listingResult) {
        searchResultPageOmnitureManager.reportSearchThisArea(listingResult);
    }

    public void reportEmergencyBannerDismissed(EmergencyAlertBannerViewModel emergencyAlert) {
        // Each step in the chain stops on null: with no view model, no alert holder or no current
        // message, nothing is reported.
        Optional.ofNullable(emergencyAlert)
                .map(EmergencyAlertBannerViewModel::getEmergencyAlert)
                .map(LiveData::getValue)
                .map(EmergencyAlertMessage::isTravelAdvisory)
                .ifPresent(this::reportTravelAdvisory);
    }

    private void reportTravelAdvisory(Boolean isTravelAdvisory) {
        searchResultPageOmnitureReporter.reportEmergencyBannerDismissed(isTravelAdvisory);
    }

    public void reportVrboTest() {
        vrboReporter.reportTest();
    }

    public void reportVrboProgressFromSrpToPdp(HotelCardViewModel clickedProperty) {
        // Both flags come from the hotel behind the card model; the card type only decides between
        // map and list reporting.
        boolean isMerchantVrbo = clickedProperty.getCardModel().getHotel().isVrboProperty();
        boolean isObfuscated = clickedProperty.getCardModel().getHotel().isObfuscate();

        if (clickedProperty.isMapCard()) {
            vrboReporter.reportMapProgressToPdp(isMerchantVrbo, isObfuscated);
        } else {
            vrboReporter.reportListProgressToPdp(isMerchantVrbo, isObfuscated);
        }
    }
}
