/*
 * Shows a hotel's overview tab as one list made of four sections: photos, rooms, location and
 * features, and additional info. On create, and again whenever updateContext supplies a new
 * details context and search model, it rebuilds every section and starts a background task that
 * loads additional hotel info. Before the task starts it counts the pending PAS requests. When the
 * task calls back it counts them again and may show a prompt. Menu creation and item selection are
 * forwarded to the parent tab activity when there is one, and the View-taking click handlers open
 * other detail tabs, the photo gallery, the rewards page or a phone call.
 */
package com.norbevia.android.modules.hotel.details.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.content.cache.CacheDirectories;
import com.norbevia.android.common.content.page.PageTypeProvider;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.data.local.prefs.PreferencesHolder;
import com.norbevia.android.data.pas.request.store.PasRequestPrompt;
import com.norbevia.android.data.pas.request.store.PasRequestStore;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.navigation.listener.WelcomeRewardsAboutListener;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseListActivity;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.common.presenter.task.TaskCallback;
import com.norbevia.android.modules.common.presenter.task.TaskExecutor;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.hotel.common.task.HotelAdditionalInfoTask;
import com.norbevia.android.modules.hotel.common.menu.OptionsMenuHelper;
import com.norbevia.android.modules.hotel.details.presenter.adapter.HotelAdditionalAdapter;
import com.norbevia.android.modules.hotel.details.presenter.adapter.HotelDetailsAdapter;
import com.norbevia.android.modules.hotel.details.presenter.adapter.HotelDetailsAdapterSection;
import com.norbevia.android.modules.hotel.details.presenter.adapter.HotelDetailsLocationAndFeaturesAdapter;
import com.norbevia.android.modules.hotel.details.presenter.adapter.HotelDetailsSectionAdapter;
import com.norbevia.android.modules.hotel.details.presenter.adapter.HotelRoomsAdapter;
import com.norbevia.android.presentation.common.gallery.GalleryActivity;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The main activity for showing Hotel Details page Overview tab
 */
public class HotelDetailsActivity extends HcomBaseListActivity implements PageTypeProvider, TaskCallback<Object> {

    /**
     * Hotel context read from the intent extras and replaced by updateContext; every section and
     * the load task take their hotel details from it.
     */
    private HotelDetailsContext detailsContext;
    private SearchModel searchModel;
    /**
     * Resolved once in onCreate and handed to the photos section; updateContext reuses the same
     * directory.
     */
    private File cacheDirectory;
    private HotelDetailsSectionAdapter adapter;
    /**
     * Kept apart from the combined adapter so onPhotoClick can ask which photo is currently shown.
     */
    private HotelDetailsAdapter photosPresenter;
    /**
     * Kept so onContentClick can be forwarded to this section.
     */
    private HotelDetailsLocationAndFeaturesAdapter contentPresenter;
    /**
     * Count of the pending PAS requests taken before the load task starts.
     */
    private int initialItemCount;
    /**
     * Pending PAS request count read when the load task finishes, compared against
     * initialItemCount.
     */
    private int itemCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and the search model both come from the launching intent's extras; the
        // context must be present, because setupAdapter dereferences it straight away.
        detailsContext = (HotelDetailsContext) getIntent().getExtras().get(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        searchModel = (SearchModel) getIntent().getExtras().get(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        cacheDirectory = CacheDirectories.getDirectory(this, "hotel_details");
        // With no divider and zero height, the sections' rows run together with no separator
        // lines.
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        setupAdapter();
        loadData();
        // FROM_DEEPLINK defaults to false when it is absent, and the flag is sent with the
        // overview page name to tracking.
        boolean deeplink = getIntent().getExtras() != null && getIntent().getExtras().getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false);
        SiteCatalystTracker.trackPage(SiteCatalystPagename.HOTEL_DETAILS_OVERVIEW, detailsContext, deeplink);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The combined adapter maps the absolute list position to the section that owns it and to
        // a position inside that section, so each section handles clicks in its own coordinates.
        HotelDetailsAdapterSection item = adapter.getListAdapter(position);
        item.onListItemClick(l, v, adapter.getListAdapterPosition(position), id);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // When this activity is not hosted in a tab activity, no menu is built and false is
        // returned.
        if (null != getParent() && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onCreateOptionsMenu(menu);
        }
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is always adjusted by the shared helper and always reported as shown.
        OptionsMenuHelper.setupMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (null != getParent() && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * Replaces both models, then builds fresh section instances and reruns the load and request
     * count; page tracking is not repeated here.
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
        // The extra tells the map tab to show the map itself rather than another view.
        bundle.putBoolean(IntentExtraKey.HOTEL_MAP_SWITCH_TO_MAP.getKey(), true);
        HotelDetailsTabsActivity.launch(this, HotelDetailsTab.MAP, bundle);
    }

    public void onShortlistClick(View v) {
    }

    public void onRatingClick(View v) {
        HotelDetailsTabsActivity.launch(this, HotelDetailsTab.RATINGS);
    }

    public void onPhotoClick(View v) {
        // The gallery opens only when the hotel has photos. It starts at the index the photos
        // section reports and receives the hotel id to load from.
        if (ObjectUtils.isNotEmpty(detailsContext.getHotelDetails().getPhotos())) {
            int startIndex = photosPresenter.getPhotoIndex();
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra("hotelId", detailsContext.getHotelDetails().getHotelId());
            intent.putExtra("GALLERY_INDEX", startIndex);
            startActivity(intent);
        }
    }

    public void onBookClick(View v) {
        HotelDetailsTabsActivity.launch(this, HotelDetailsTab.ROOMS);
    }

    public void onWelcomeRewardsClick(View v) {
        WelcomeRewardsAboutListener.startWelcomeRewardsAbout(this);
    }

    public void onContentClick(View v) {
        contentPresenter.onContentClick(v);
    }

    public void onCallUsClick(View v) {
        ActivityMenuHelper.callUs(this);
    }

    private void setupAdapter() {
        // The order in which sections are added is the order in which they appear in the list.
        List<HotelDetailsAdapterSection> items = new ArrayList<HotelDetailsAdapterSection>(1);

        photosPresenter = new HotelDetailsAdapter(this, detailsContext.getHotelDetails(), cacheDirectory);
        items.add(photosPresenter);
        items.add(new HotelRoomsAdapter(this, detailsContext.getHotelDetails()));
        contentPresenter = new HotelDetailsLocationAndFeaturesAdapter(this, detailsContext.getHotelDetails());
        items.add(contentPresenter);
        // Only this last section receives the search model.
        items.add(new HotelAdditionalAdapter(this, detailsContext.getHotelDetails(), searchModel));

        adapter = new HotelDetailsSectionAdapter(items);
        setListAdapter(adapter);
    }

    private void loadData() {
        // The count is taken synchronously before the task is launched, so onTaskFinished can
        // compare it with the count afterwards.
        initialItemCount = new PasRequestStore().getRemainingRequests(PreferencesHolder.getPreferences(), this).size();
        // The activity is passed both as context and as the callback whose onTaskFinished runs
        // when the task completes.
        TaskExecutor.execute(new HotelAdditionalInfoTask(detailsContext.getHotelDetails(), this, this), true, new Void[0]);
    }

    public final HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }

    @Override
    public final void onTaskFinished(Object object) {
        // The task's result object is not used; only the new request count matters.
        itemCount = new PasRequestStore().getRemainingRequests(PreferencesHolder.getPreferences(), this).size();

        // Prompts only when the count goes from exactly 1 to exactly 2. For example, 1 then 2
        // prompts, but 1 then 3 or 0 then 2 does not.
        if (initialItemCount == 1 && itemCount == 2) {
            PasRequestPrompt.show(this);
        }
    }

}
