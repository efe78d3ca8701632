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

import core.android.app.logic.travelguide.poi.Poi;
import core.android.app.logic.travelguide.poi.PoiCategory;
import core.android.app.presentation.travelguide.data.source.PoiDataSource;
import core.android.app.presentation.travelguide.tracking.TravelGuideTracker;
import core.android.app.util.CollectionUtils;

import h.b.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * POI list screen with one tab and page per category that has POIs. It also tracks loading and
 * success, and sends a survey once.
 */
public class TravelGuidePoiListViewModelImpl extends BaseObservable implements TravelGuidePoiListViewModel, LifecycleObserver {

	private final TravelGuidePoiListRouter router;
	private final PoiDataSource poiDataSource;
	private final k.a.a<PoiListPageViewModel> viewModelProvider;
	private List<PoiCategoryPage> pageItems = new ArrayList<>();
	private boolean surveyTriggered;
	private final NetworkConnectionStatus connectionStatus;
	private final TravelGuideTracker tracker;

	private boolean loading;
	private boolean loaded;

	public TravelGuidePoiListViewModelImpl(TravelGuidePoiListRouter router, PoiDataSource poiDataSource,
			k.a.a<PoiListPageViewModel> viewModelProvider, NetworkConnectionStatus connectionStatus, TravelGuideTracker tracker) {
		this.router = router;
		this.poiDataSource = poiDataSource;
		this.viewModelProvider = viewModelProvider;
		this.connectionStatus = connectionStatus;
		this.tracker = tracker;


		poiDataSource.getPois().a(router, this::onPoisChanged);
		poiDataSource.getLoadResult().a(router, this::onDataReady);

		poiDataSource.loadPois();

		// Cleared by onPoisChanged or onDataReady, whichever runs.
		setLoading(true);

		// Registering here makes triggerSurveyForPage run on ON_START.
		router.getLifecycle().a(this);
	}

	@Override
	public void onCloseClicked() {
		router.finish();
	}

	@Override
	public void onRetryClicked() {
		// When offline, only the error is shown; loading and loaded stay as they are.
		if (connectionStatus.isOnline()) {
			setLoading(true);
			poiDataSource.loadPois();
		} else {
			router.showNoNetworkError();
		}
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	void onPoisChanged(List<Poi> pois) {
		setLoading(false);
		// Pages are rebuilt from scratch in category order. Categories with no matching POI get no
		// page, so tabs and pages stay aligned with pageItems.
		pageItems.clear();
		i_2.a(poiDataSource.getCategories())
				.a(page -> addPageIfNotEmpty(pois, page));
		// Each rebuild tracks position 0 as a page view; nothing is tracked when no category has
		// POIs.
		trackPageView(0);

		notifyPropertyChanged(318);
		notifyPropertyChanged(279);
	}

	private void addPageIfNotEmpty(List<Poi> pois, PoiCategory type) {
		List<Poi> filteredPois = filterByType(pois, type.getType());
		if (CollectionUtils.isNotEmpty(filteredPois)) {
			pageItems.add(createPage(filteredPois, type));
		}
	}

	private PoiCategoryPage createPage(List<Poi> pois, PoiCategory type) {
		// Every page gets its own view model from the provider.
		PoiListPageViewModel viewModel = viewModelProvider.get();
		viewModel.setPois(pois);
		return new PoiCategoryPage(type, viewModel);
	}

	private List<Poi> filterByType(List<Poi> pois, Poi.Type type) {
		return i_2.a(pois)
				.d(poi -> poi.getType() == type)
				.g();
	}

	private void onDataReady(boolean success) {
		setLoading(false);
		// loaded follows the last load's result, so a failed retry sets it back to false.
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
		return poiDataSource.getTitle();
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public List<TabItem> getTabs() {
		return i_2.a(pageItems)
				.<TabItem>c(page -> new TitleTabItem(page.getCategory().getName()))
				.g();
	}

	@Override
	public List<ViewPagerItem> getPages() {
		return i_2.a(pageItems)
				.c(PoiCategoryPage::getViewModel)
				.c(ViewPagerItem.class::cast)
				.g();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	private void triggerSurveyForPage() {
		// Sent once per view model instance, on the first start only.
		if (!surveyTriggered) {
			surveyTriggered = true;
			tracker.triggerSurvey(poiDataSource.getDestination());
		}
	}

	@Override
	public void onPageSelected(int position) {
		trackPageView(position);
	}

	private void trackPageView(int position) {
		// Positions past the end are ignored, including 0 when there are no pages.
		if (pageItems.size() > position) {
			PoiCategoryPage item = pageItems.get(position);
			tracker.trackPoiCategory(poiDataSource.getDestination(), item.getCategory().getType());
		}
	}
}
