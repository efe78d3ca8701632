/*
 * Keeps the search results page's key filter tags and saved-hotel count as LiveData. On the first
 * listing response the tags are built from the tag provider. Later first-page or empty responses
 * rebuild them, either from the controller's selected and unselected lists after a click or from
 * the filter data. Each publish writes the selected subset back to the search filter state. Tag
 * clicks are tracked, may refresh the results repository and are passed to the tag controller. The
 * saved count is recomputed from the shortlist repository, whose listener is attached between
 * ON_CREATE and ON_DESTROY.
 */
package com.norbevia.android.presentation.search.result.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.Body;
import com.norbevia.android.logic.api.search.service.model.Data;
import com.norbevia.android.logic.api.search.model.ListingResponse;
import com.norbevia.android.logic.api.search.service.model.Pagination;
import com.norbevia.android.logic.api.search.service.model.SearchResults;
import com.norbevia.android.logic.api.shortlist.model.ShortListHotel;
import com.norbevia.android.logic.search.sortandfilter.model.FilterData;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTag;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTagType;

import com.norbevia.android.ui.search.result.tracking.SearchResultTracker;
import core.android.app.logic.search.filter.state.SearchFilterState;
import core.android.app.logic.shortlist.data.ShortlistChange;
import core.android.app.logic.shortlist.data.ShortlistChangeListener;
import core.android.app.logic.shortlist.data.ShortlistRepository;
import com.norbevia.android.util.CollectionUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * the {@link SRPKeyFilterModelImpl} provides the default behaviour for a model for obtaining and applying key filter methods.
 */
public class SRPKeyFilterModelImpl implements SRPKeyFilterModel, SearchResultsRepository.Listener, ShortlistChangeListener, LifecycleObserver {

	/**
	 * Source of the filter response, and the store of the selected key filter tags, which
	 * publishSelectedTags overwrites on each publish.
	 */
	private final SearchFilterState searchResultsSource;

	/**
	 * Supplies the listing response and search data and runs refreshes. It calls back
	 * onListingResponseUpdated because the constructor registers this object as its listener.
	 */
	private final SearchResultsRepository filterStore;

	/**
	 * Last published tag list. A null or empty value means the tags are not built yet, which sends
	 * the next listing update down the distributeTags path.
	 */
	private final MutableLiveData<List<SRPKeyFilterTag>> tagsLiveData;

	private final MutableLiveData<Integer> savedCountLiveData;

	private final SRPKeyFilterTagProvider tagSource;

	private final SearchResultTracker analytics;

	private final SRPKeyFilterTagController tagController;

	/**
	 * Set by a tag click and cleared by reloadTags. It decides whether the next reload uses the
	 * controller's selected-then-unselected lists or rebuilds from filter data.
	 */
	private boolean filterChanged;

	private final ShortlistRepository shortlistRepository;

	public SRPKeyFilterModelImpl(
			SearchFilterState searchResultsSource,
			SearchResultsRepository filterStore,
			SRPKeyFilterTagProvider tagSource,
			SearchResultTracker analytics,
			SRPKeyFilterTagController tagController,
			ShortlistRepository shortlistRepository,
			LifecycleOwner lifecycleOwner) {

		this.searchResultsSource = searchResultsSource;
		this.filterStore = filterStore;
		this.tagSource = tagSource;
		this.analytics = analytics;
		this.tagController = tagController;
		this.shortlistRepository = shortlistRepository;
		// The cast states which of this object's several listener roles is being registered with
		// the repository.
		this.filterStore.addListener((SearchResultsRepository.Listener) this);

		tagsLiveData = new MutableLiveData<>();
		savedCountLiveData = new MutableLiveData<>();
		// Seeded here so observers have a count before any shortlist change arrives. It reads
		// filterStore, so it must come after the fields are assigned.
		savedCountLiveData.setValue(countSavedHotels());

		// Registering here ties onCreate and onDestroy to the owner's lifecycle, so the shortlist
		// listener is attached only between those events.
		lifecycleOwner.getLifecycle().addObserver(this);
	}

	@Override
	public void onKeyFilterTagClicked(SRPKeyFilterTag request) {
		// Tracking reads the request's selection state before the controller updates the tag.
		// filterChanged is set before any refresh, so a later listing update reloads from the
		// controller's lists instead of from filter data.
		trackTagSelection(request);
		filterChanged = true;

		if (isFilterRefreshNeeded()) {
			refreshResults();
		}

		tagController.updateTag(request);

		if (tagController.shouldReposition(request)) {
			tagController.repositionTag(request);
		}
	}

	@Override
	public ListingResponse getListingResponse() {
		return filterStore.getListingResponse();
	}

	@Override
	public void onListingResponseUpdated() {
		// First response with no tags yet: build the full set from the provider, then reconcile it
		// with the filter data.
		if (CollectionUtils.isEmpty(tagsLiveData.getValue())) {
			distributeTags();
			loadTagsFromFilterData();
		} else {
			// Walks down to the result list and yields null if any link in the chain is missing.
			List<?> searchResults = Optional.ofNullable(filterStore.getListingResponse())
					.map(ListingResponse::getData)
					.map(Data::getBody)
					.map(Body::getSearchResults)
					.map(SearchResults::getResults)
					.orElse(null);

			// Tags are rebuilt only for page 1 or an empty result, so loading further pages keeps
			// the current tags.
			if (isFirstPage(filterStore.getListingResponse()) || CollectionUtils.isEmpty(searchResults)) {
				reloadTags();
			}
		}
	}

	@Override
	public void refreshSavedHotelCount() {
		savedCountLiveData.setValue(countSavedHotels());
	}

	@Override
	public LiveData<List<SRPKeyFilterTag>> getKeyFilterTags() {
		return tagsLiveData;
	}

	@Override
	public FilterData getFilterData() {
		return searchResultsSource.getFilterResponse().getFilterData();
	}

	@Override
	public int getKeyFilterTagCount() {
		return tagSource.getTagCount();
	}

	@Override
	public LiveData<Integer> getSavedHotelCount() {
		return savedCountLiveData;
	}

	@Override
	public void onShortlistChanged(Hotel hotel, ShortlistChange change) {
		savedCountLiveData.setValue(countSavedHotels());
	}

	private void publishTags(List<SRPKeyFilterTag> tags) {
		publishSelectedTags(tags);
	}

	/**
	 * Reads the current page and falls back to -1 when any part is missing, so a null response
	 * never counts as the first page.
	 */
	private boolean isFirstPage(ListingResponse listingResponse) {
		return Optional.ofNullable(listingResponse)
				.map(ListingResponse::getData)
				.map(Data::getBody)
				.map(Body::getSearchResults)
				.map(SearchResults::getPagination)
				.map(Pagination::getCurrentPage)
				.orElse(-1) == 1;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	private void onCreate() {
		shortlistRepository.addListener(this);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	private void onDestroy() {
		shortlistRepository.removeListener(this);
	}

	private boolean isFilterRefreshNeeded() {
		return filterStore.isRefreshOnFilterChangeEnabled();
	}

	/**
	 * A selected tag is tracked by label. A pinned price labelled "€100" gives "Under €100", and
	 * pinned star and guest ratings use fixed texts. An unselected tag is tracked with null.
	 */
	private void trackTagSelection(SRPKeyFilterTag request) {
		String tagTypeString = null;
		if (request.isSelected()) {
			tagTypeString = request.getFilterType() == SRPKeyFilterTagType.PINNED_PRICE ? "Under " + request.getLabel()
					: request.getFilterType() == SRPKeyFilterTagType.PINNED_STAR_RATING ? "StarRating 4+"
					: request.getFilterType() == SRPKeyFilterTagType.PINNED_GUEST_RATING ? "GuestRating 8.0+" : request.getLabel();
		}
		analytics.trackKeyFilterTag(tagTypeString);
	}

	private void refreshResults() {
		filterStore.refresh();
	}

	/**
	 * filterChanged is cleared afterwards, so only the first reload after a click uses the
	 * controller lists. Later reloads go back to filter data.
	 */
	private void reloadTags() {
		if (filterChanged) {
			mergeTagSources();
		} else {
			loadTagsFromFilterData();
		}

		filterChanged = false;
	}

	private void loadTagsFromFilterData() {
		FilterData responseFilterData = searchResultsSource.getFilterResponse().getFilterData();
		// Passes the published tags so the controller can update them against the latest filter
		// data.
		List<SRPKeyFilterTag> tags = tagController.updateFromFilterData(tagsLiveData.getValue(), responseFilterData);
		publishTags(tags);
	}

	private void mergeTagSources() {
		// Selected tags come first, so chosen filters lead the list and the unselected ones
		// follow.
		List<SRPKeyFilterTag> tags = new ArrayList<>();
		tags.addAll(tagController.getSelectedTags());
		tags.addAll(tagController.getUnselectedTags());
		publishSelectedTags(tags);
	}

	/**
	 * The provider needs the listing response before getTags. Any selection saved in the filter
	 * state is reapplied, and the controller then receives the same tags split by selection, which
	 * mergeTagSources later joins back together.
	 */
	private void distributeTags() {
		tagSource.setListingResponse(getListingResponse());

		List<SRPKeyFilterTag> allTags = tagSource.getTags();

		if (CollectionUtils.isNotEmpty(searchResultsSource.getSelectedKeyFilterTags())) {
			allTags = tagController.applySelection(allTags, searchResultsSource.getSelectedKeyFilterTags());
		}
		publishSelectedTags(allTags);

		tagController.setUnselectedTags(Stream.of(allTags)
				.filter(t -> !t.isSelected())
				.toList());

		tagController.setSelectedTags(Stream.of(allTags)
				.filter(SRPKeyFilterTag::isSelected)
				.toList());
	}

	/**
	 * Replaces the filter state's selection with the selected subset, then emits the full list to
	 * observers.
	 */
	private void publishSelectedTags(List<SRPKeyFilterTag> tags) {
		List<SRPKeyFilterTag> selectedTags = Stream.of(tags)
				.filter(SRPKeyFilterTag::isSelected)
				.toList();

		searchResultsSource.setSelectedKeyFilterTags(selectedTags);

		tagsLiveData.setValue(tags);
	}

	/**
	 * Counts only entries marked as saved in the shortlist for the current search model.
	 * Stream.ofNullable turns a null list into a count of 0.
	 */
	private int countSavedHotels() {
		return (int) Stream.ofNullable(shortlistRepository.getShortlistHotels(filterStore.getSearchData().getSearchModel()))
				.filter(ShortListHotel::isSavedHotel)
				.count();
	}
}
