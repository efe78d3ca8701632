/*
 * Drives a travel guide screen of places split into category tabs. The constructor observes the
 * model's places and loading state, with the router as lifecycle owner, then starts a load. Each
 * place update rebuilds one page per section that has matching places, and both tabs and pages are
 * derived from that list in the same order. Retry reloads only when a network is available. A
 * survey is triggered once, on the first start, and category views are tracked per selected tab.
 */
package com.norbevia.android.presentation.travelguide.poilist.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.presentation.common.widget.tabs.TabItem;
import com.norbevia.android.presentation.common.widget.tabs.TitleTabItem;
import com.norbevia.android.presentation.common.widget.viewpager.ViewPagerItem;
import com.norbevia.android.presentation.travelguide.poilist.router.TravelGuidePoiListRouter;
import com.norbevia.android.presentation.travelguide.poilist.viewmodel.page.PoiCategoryPage;

import com.annimon.stream.Stream;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker4;
import com.norbevia.android.logic.travelguide.model.PoiEntry;
import com.norbevia.android.logic.travelguide.model.PoiSection;
import com.norbevia.android.presentation.travelguide.poilist.model.PoiListModel;
import com.norbevia.android.util.CollectionUtils;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

public class TravelGuidePoiListViewModelImpl extends BaseObservable implements TravelGuidePoiListViewModel, LifecycleObserver {

	private final TravelGuidePoiListRouter router;
	private final PoiListModel poiDataSource;
	private final Provider<PoiListPageViewModel> viewModelProvider;
	/**
	 * One entry per non-empty section, in the model's section order. getTabs and getPages both
	 * read it in order, so each tab position matches the page at that position.
	 */
	private List<PoiCategoryPage> pageItems = new ArrayList<>();
	/**
	 * Limits triggerSurveyForPage to one call per instance, even though ON_START fires on every
	 * start.
	 */
	private boolean surveyTriggered;
	private final NetworkConnectionStatus connectionStatus;
	private final OmnitureTracker4 tracker;

	/**
	 * loading is true from a load request until places or a loading-state result arrives. loaded
	 * records whether the last result was a success.
	 */
	private boolean loading;
	private boolean loaded;

	public TravelGuidePoiListViewModelImpl(TravelGuidePoiListRouter router, PoiListModel poiDataSource,
			Provider<PoiListPageViewModel> viewModelProvider, NetworkConnectionStatus connectionStatus, OmnitureTracker4 tracker) {
		this.router = router;
		this.poiDataSource = poiDataSource;
		this.viewModelProvider = viewModelProvider;
		this.connectionStatus = connectionStatus;
		this.tracker = tracker;


		poiDataSource.getPoiItems().observe(router, this::onPoisChanged);
		// The model's loading state ends false when its places arrived and true when the load failed.
		poiDataSource.getLoadingState().observe(router, failed -> onDataReady(!failed));

		poiDataSource.load();

		setLoading(true);

		router.getLifecycle().addObserver(this);
	}

	@Override
	public void onCloseClicked() {
		router.finish();
	}

	@Override
	public void onRetryClicked() {
		// Without a connection no load starts and loading stays unchanged. The router shows the
		// error instead.
		if (connectionStatus.isConnected()) {
			setLoading(true);
			poiDataSource.load();
		} else {
			router.showNoNetworkError();
		}
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	void onPoisChanged(List<PoiEntry> pois) {
		setLoading(false);
		// Pages are rebuilt from scratch on each update, so a section whose places vanish loses
		// its tab. The first page's category is tracked as the initial view.
		pageItems.clear();
		Stream.of(poiDataSource.getSections())
				.forEach(page -> addPageIfNotEmpty(pois, page));
		trackPageView(0);

		notifyPropertyChanged(318);
		notifyPropertyChanged(279);
	}

	private void addPageIfNotEmpty(List<PoiEntry> pois, PoiSection type) {
		List<PoiEntry> filteredPois = filterByType(pois, type.getCategory());
		// A section with no places of its category produces no page. For example, three sections
		// where only two have places give two tabs.
		if (CollectionUtils.isNotEmpty(filteredPois)) {
			pageItems.add(createPage(filteredPois, type));
		}
	}

	private PoiCategoryPage createPage(List<PoiEntry> pois, PoiSection type) {
		// Each page gets a view model from the provider, holding only its category's places.
		PoiListPageViewModel viewModel = viewModelProvider.get();
		viewModel.setPois(pois);
		return new PoiCategoryPage(type, viewModel);
	}

	private List<PoiEntry> filterByType(List<PoiEntry> pois, PoiEntry.PoiCategory type) {
		return Stream.of(pois)
				.filter(poi -> poi.getCategory() == type)
				.toList();
	}

	private void onDataReady(boolean success) {
		setLoading(false);
		// A failed load clears loaded even if places were shown before.
		setLoaded(success);
	}

	private void setLoaded(boolean loaded) {
		this.loaded = loaded;
		notifyPropertyChanged(472);
	}

	private void setLoading(boolean loading) {
		this.loading = loading;
		notifyPropertyChanged(144);
	}

	@Override
	public int getTitle() {
		return poiDataSource.getTitleResId();
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public List<TabItem> getTabs() {
		return Stream.of(pageItems)
				.<TabItem>map(page -> new TitleTabItem(page.getCategory().getTitleResId()))
				.toList();
	}

	@Override
	public List<ViewPagerItem> getPages() {
		return Stream.of(pageItems)
				.map(PoiCategoryPage::getViewModel)
				.map(ViewPagerItem.class::cast)
				.toList();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	private void triggerSurveyForPage() {
		if (!surveyTriggered) {
			surveyTriggered = true;
			tracker.triggerSurvey(poiDataSource.getPlaceId());
		}
	}

	@Override
	public void onPageSelected(int position) {
		trackPageView(position);
	}

	private void trackPageView(int position) {
		// Positions past the last page are ignored, including 0 when no page exists.
		if (pageItems.size() > position) {
			PoiCategoryPage item = pageItems.get(position);
			tracker.trackPoiCategory(poiDataSource.getPlaceId(), item.getCategory().getCategory());
		}
	}
}
