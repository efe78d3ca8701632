package com.norbevia.android.modules.hotel.details.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.a.f;
import com.actionbarsherlock.a.j;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.framework.cache.CacheFileHelper;
import com.norbevia.android.common.framework.tracking.PageTrackable;
import com.norbevia.android.common.framework.tracking.PageType;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.core.context.holder.ContextHolder;
import com.norbevia.android.core.search.result.matching.ResultNavigator;
import com.norbevia.android.core.search.result.matching.SearchModelMatcher;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.navigation.launch.WelcomeRewardsLauncher;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseListActivity;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.hotel.common.loader.HotelDetailsLoadTask;
import com.norbevia.android.modules.hotel.common.menu.OptionsMenuHelper;
import com.norbevia.android.modules.hotel.details.presenter.list.ContentPresenter;
import com.norbevia.android.modules.hotel.details.presenter.list.FeaturedPresenter;
import com.norbevia.android.modules.hotel.details.presenter.list.HotelDetailsAdapter;
import com.norbevia.android.modules.hotel.details.presenter.list.HotelDetailsItem;
import com.norbevia.android.modules.hotel.details.presenter.list.OverviewPresenter;
import com.norbevia.android.modules.hotel.details.presenter.list.PhotosPresenter;
import com.norbevia.android.modules.hotel.photos.presenter.HotelPhotosFullscreenActivity;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The main activity for showing Hotel Details page Overview tab
 */
public class HotelDetailsActivity extends HcomBaseListActivity implements PageTrackable, ResultCallback {

    /**
     * Replaced together with searchModel by updateContext; every presenter built in setupAdapter
     * reads from it.
     */
    private HotelDetailsContext detailsContext;
    private SearchModel searchModel;
    private File cacheDirectory;
    private HotelDetailsAdapter adapter;
    private PhotosPresenter photosPresenter;
    private ContentPresenter contentPresenter;
    /**
     * Match count taken before the load task starts; it stays at its earlier value (0 at first)
     * when ContextHolder.instance is null.
     */
    private int initialItemCount;
    private int itemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before setupAdapter below, which reads both the hotel details and
        // cacheDirectory.
        detailsContext = (HotelDetailsContext) getIntent().getExtras().get(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        searchModel = (SearchModel) getIntent().getExtras().get(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        cacheDirectory = CacheFileHelper.getCacheDirectory(this, "hotel_details");
        // No divider and zero height, so the list rows sit flush against each other.
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        setupAdapter();
        // Runs after setupAdapter, so the load task's callbacks reach a list that is already
        // built.
        loadData();
        // A missing extra or missing extras bundle counts as not coming from a deep link.
        boolean deeplink = getIntent().getExtras() != null && getIntent().getExtras().getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false);
        SiteCatalystTracker.trackPage(SiteCatalystPagename.HOTEL_DETAILS_OVERVIEW, detailsContext, deeplink);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter maps the list row to its presenter, and positionOf gives that row's position
        // within the presenter.
        HotelDetailsItem item = adapter.forPosition(position);
        item.onItemClick(v, adapter.positionOf(position));
    }

    @Override
    public final boolean onCreateOptionsMenu(f menu) {
        // The menu belongs to the hosting tab activity; outside one, this activity creates none.
        if (null != getParent() && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onCreateOptionsMenu(menu);
        }
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(f menu) {
        OptionsMenuHelper.setupMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(j item) {
        if (null != getParent() && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * Rebuilds every presenter and starts a new load for the new context, as onCreate does.
     */
    public final void updateContext(HotelDetailsContext context, SearchModel model) {
        detailsContext = context;
        searchModel = model;
        setupAdapter();
        loadData();
    }

    @Override
    public final PageType getPageType() {
        return PageType.PDP;
    }

    public void onMapPinClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IntentExtraKey.HOTEL_MAP_SWITCH_TO_MAP.getKey(), true);
        HotelDetailsTabsActivity.launch(this, HotelDetailsTab.MAP, bundle);
    }

    public void onShortlistClick(View v) {
    }

    public void onRatingClick(View v) {
        HotelDetailsTabsActivity.launch(this, HotelDetailsTab.RATINGS);
    }

    public void onPhotoClick(View v) {
        // Opens fullscreen photos only when there are photos, starting at the photo the list is
        // showing now.
        if (ObjectUtils.isNotEmpty(detailsContext.getHotelDetails().getPhotos())) {
            int startIndex = photosPresenter.getCurrentIndex();
            Intent intent = new Intent(this, HotelPhotosFullscreenActivity.class);
            intent.putExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey(), detailsContext);
            intent.putExtra("start_image_index", startIndex);
            startActivity(intent);
        }
    }

    public void onBookClick(View v) {
        HotelDetailsTabsActivity.launch(this, HotelDetailsTab.ROOMS);
    }

    public void onWelcomeRewardsClick(View v) {
        WelcomeRewardsLauncher.launch(this);
    }

    public void onContentClick(View v) {
        contentPresenter.onContentClick(v);
    }

    public void onCallUsClick(View v) {
        ActivityMenuHelper.callUs(this);
    }

    private void setupAdapter() {
        List<HotelDetailsItem> items = new ArrayList<HotelDetailsItem>(1);

        // Order of addition is the order of the rows: photos, overview, content, featured. The
        // photos and content presenters are kept in fields because click handlers call them.
        photosPresenter = new PhotosPresenter(this, detailsContext.getHotelDetails(), cacheDirectory);
        items.add(photosPresenter);
        items.add(new OverviewPresenter(this, detailsContext.getHotelDetails()));
        contentPresenter = new ContentPresenter(this, detailsContext.getHotelDetails());
        items.add(contentPresenter);
        items.add(new FeaturedPresenter(this, detailsContext, searchModel));

        adapter = new HotelDetailsAdapter(items);
        setListAdapter(adapter);
    }

    private void loadData() {
        if (ContextHolder.instance != null) {
            SearchModelMatcher matcher = new SearchModelMatcher();
            initialItemCount = matcher.match(ContextHolder.getContext(), this).size();
        }
        // This activity is both the context and the ResultCallback that receives onItemsLoaded.
        AsyncTaskRunner.execute(new HotelDetailsLoadTask(detailsContext.getHotelDetails(), this, this), true, new Void[]{});
    }

    public final HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }

    @Override
    public final void onLoadComplete() {
    }

    @Override
    public final void onItemsLoaded(Object object) {
        itemCount = new SearchModelMatcher().match(ContextHolder.getContext(), this).size();

        // Navigates only when the match count goes from exactly 1 to exactly 2. For example, 1
        // then 2 navigates, but 1 then 3 or 0 then 2 does not.
        if (initialItemCount == 1 && itemCount == 2) {
            ResultNavigator.navigate(this);
        }
    }

}
