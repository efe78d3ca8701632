/*
 * Builds the tablet hotel-details screen from its launch intent: it reads the details context and
 * search model, prepares the details cache directory, sets a default result carrying the search
 * model, and creates action bar tabs. Each tab maps to a fragment through a TabFragmentSwitcher,
 * while a headline fragment sits in its own container and also hears tab changes. setUpScreen runs
 * at first init and again on every new intent, after the old tabs are removed. Once an
 * additional-info task finishes, the count of remaining PAS requests is compared with the count
 * taken at setup, and a prompt may be shown. The navigator methods select tabs so that fragments
 * can switch the visible section.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.content.cache.CacheDirectories;
import com.norbevia.android.common.content.cache.CacheMaintenance;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.common.content.page.PageTypeProvider;
import app.core.base.util.ValidationUtil;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.local.HotelDetailsModifToResultListResultCode;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.data.local.prefs.PreferencesHolder;
import com.norbevia.android.data.pas.request.store.PasRequestPrompt;
import com.norbevia.android.data.pas.request.store.PasRequestStore;
import com.norbevia.android.modules.common.presenter.task.TaskCallback;
import com.norbevia.android.modules.common.presenter.task.TaskExecutor;
import com.norbevia.android.modules.hotel.common.task.HotelAdditionalInfoTask;
import com.norbevia.android.modules.search.result.presenter.performer.HotelSearchPerformer;
import com.norbevia.android.modules.tablet.common.activity.TabletActionBarBaseActivity;
import com.norbevia.android.modules.tablet.common.activity.TabletMenuHandler;
import com.norbevia.android.modules.tablet.common.tab.TabFragmentSwitcher;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsFacilitiesFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsGuestReviewsFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsHeadlineFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsMapFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsOverviewFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsPhotoGalleryFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsRoomsAndRatesFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TabletHotelDetailsActivity extends TabletActionBarBaseActivity implements PageTypeProvider, TaskCallback, TabletHotelDetailsNavigator {

    /**
     * The setup-time remaining-request count must equal this value for onTaskFinished to consider
     * showing the prompt.
     */
    private static final int INITIAL_REMAINING_PAS_REQUEST_COUNT = 1;

    private ActionBar actionBar;
    private HotelDetailsContext hotelDetailsContext;
    /**
     * True only when the details carry a non-empty photo list; it decides whether the gallery tab
     * and its fragment are created.
     */
    private boolean photoGalleryTabVisible;
    /**
     * Size of the remaining PAS request list read in setUpScreen, before the additional-info task
     * starts.
     */
    private int initialRemainingPasRequestCount;

    /**
     * Cache directory shared by the headline, overview, rates and gallery fragments.
     */
    private File cacheFile;

    private Tab overviewTab;
    private Tab ratesTab;
    private Tab facilitiesTab;
    private Tab guestReviewsTab;
    private Tab photoGalleryTab;
    /**
     * Created only when the map data has a geolocation; setUpScreen's null checks decide whether
     * the map fragment and tab are added.
     */
    private Tab mapTab;

    private SearchModel searchModel;
    /**
     * Maps each tab to its fragment and swaps them inside the base layout container; it is also
     * given the headline fragment as a callback.
     */
    private TabFragmentSwitcher tabsListener;
    /**
     * Size of the remaining request list read again after the task finishes.
     */
    private int remainingPasRequestCount;

    private TabletHotelDetailsHeadlineFragment headlineFragment;

    @Override
    protected final void initViews() {
        setContentView(R.layout.tab_hot_det_p_activity_layout);
    }

    @Override
    protected final void initData() {
        setUpScreen();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Tabs from the previous intent are removed first, because setUpScreen adds a full new set
        // and would otherwise append to the old ones; setIntent makes getIntent return the new
        // extras.
        actionBar.removeAllTabs();
        setIntent(intent);
        setUpScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tab_pdp_p_ab_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions go to the shared tablet handler together with the current search model and
        // details context.
        return TabletMenuHandler.onMenuItemSelected(item, this, this.searchModel, this.hotelDetailsContext);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only from the overview tab; from any other tab it returns to
        // overview first, so leaving from the rates tab takes two presses.
        if (actionBar.getSelectedTab().equals(overviewTab)) {
            // A search that came from changing details has its hotel id cleared before the screen
            // closes.
            if (this.searchModel.getFromChangeDetails()) {
                this.searchModel.getDestinationData().setHotelId(null);
            }
            finish();
        } else {
            actionBar.selectTab(overviewTab);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this exact request and result code pair starts a new search; other results are
        // ignored.
        if (requestCode == 17 && resultCode == 13) {
            // The search model is rebuilt with the change-details flag set and its hotel id
            // cleared, then handed to the search performer.
            this.searchModel = new SearchModelBuilder(this.searchModel).setFromChangeDetails(true).build();
            this.searchModel.getDestinationData().setHotelId(null);

            HotelSearchPerformer hotelSearchPerformer = new HotelSearchPerformer(searchModel, this, true);
            hotelSearchPerformer.perform();
        }
    }

    private void setUpScreen() {
        // The extras must hold both the details context and the search model. Missing extras fail
        // with a NullPointerException here or when getFromChangeDetails() is called below.
        this.hotelDetailsContext = (HotelDetailsContext) getIntent().getExtras().get(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        // The photo list decides the gallery tab before any tab is built.
        this.photoGalleryTabVisible = ValidationUtil.isNotEmpty(hotelDetailsContext.getHotelDetails().getPhotos());
        this.searchModel = (SearchModel) getIntent().getExtras().get(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());

        // The directory is prepared and cache maintenance runs before the directory is fetched for
        // the fragments.
        CacheDirectories.prepareDirectory(this, "hotel_details");
        CacheMaintenance.run();
        this.cacheFile = CacheDirectories.getDirectory(this, "hotel_details");

        // A default result is set up front so that any later finish returns the search model; the
        // code is CHANGED when fromChangeDetails is set and NO_CHANGE otherwise.
        Intent intent = new Intent();
        intent.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), this.searchModel);
        int returnCode = searchModel.getFromChangeDetails() ? HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode() : HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_NO_CHANGE.getCode();
        setResult(returnCode, intent);

        actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // The overview, rates, facilities and reviews tabs are always created; gallery and map
        // depend on the data.
        overviewTab = actionBar.newTab().setIcon(R.drawable.ab_icn_home);
        ratesTab = actionBar.newTab().setIcon(R.drawable.ab_icn_rooms);
        facilitiesTab = actionBar.newTab().setIcon(R.drawable.ab_icn_amenities);
        guestReviewsTab = actionBar.newTab().setIcon(R.drawable.ab_icn_reviews);
        if (photoGalleryTabVisible) {
            photoGalleryTab = actionBar.newTab().setIcon(R.drawable.ab_icn_gallery);
        }
        // getMap() must be non-null here; only its geolocation is tested.
        if (ValidationUtil.isNotNull(this.hotelDetailsContext.getHotelDetails().getMap().getGeoloc())) {
            mapTab = actionBar.newTab().setIcon(R.drawable.ab_icn_map);
        }

        // The headline fragment receives the rates and map tabs so that it can react when the
        // rates tab is selected or unselected.
        headlineFragment = new TabletHotelDetailsHeadlineFragment(hotelDetailsContext, cacheFile, ratesTab, mapTab);
        TabletHotelDetailsHeadlineFragment headlineFragmentCallback = headlineFragment;

        Map<Tab, Fragment> tabsAndFragments = new HashMap<Tab, Fragment>();
        tabsAndFragments.put(overviewTab, new TabletHotelDetailsOverviewFragment(hotelDetailsContext, cacheFile));
        tabsAndFragments.put(ratesTab, new TabletHotelDetailsRoomsAndRatesFragment(hotelDetailsContext, searchModel, cacheFile));
        tabsAndFragments.put(facilitiesTab, new TabletHotelDetailsFacilitiesFragment(hotelDetailsContext));
        tabsAndFragments.put(guestReviewsTab, new TabletHotelDetailsGuestReviewsFragment(hotelDetailsContext));
        if (photoGalleryTabVisible) {
            tabsAndFragments.put(photoGalleryTab, new TabletHotelDetailsPhotoGalleryFragment(hotelDetailsContext, cacheFile));
        }
        if (mapTab != null) {
            tabsAndFragments.put(mapTab, new TabletHotelDetailsMapFragment(hotelDetailsContext));
        }
        // Only tabs that were created have map entries, so the switcher never sees a gallery or
        // map tab that was not added.
        tabsListener = new TabFragmentSwitcher(tabsAndFragments, R.id.tab_hot_det_p_activity_base_layout, headlineFragmentCallback);

        // Each listener is set before its tab is added, and the add order gives the tab order:
        // overview, rates, facilities, reviews, gallery, map.
        overviewTab.setTabListener(tabsListener);
        actionBar.addTab(overviewTab);
        ratesTab.setTabListener(tabsListener);
        actionBar.addTab(ratesTab);
        facilitiesTab.setTabListener(tabsListener);
        actionBar.addTab(facilitiesTab);
        guestReviewsTab.setTabListener(tabsListener);
        actionBar.addTab(guestReviewsTab);
        if (photoGalleryTabVisible) {
            photoGalleryTab.setTabListener(tabsListener);
            actionBar.addTab(photoGalleryTab);
        }
        if (mapTab != null) {
            mapTab.setTabListener(tabsListener);
            actionBar.addTab(mapTab);
        }

        // The first fragment is shown only after every tab has been added and has its listener.
        tabsListener.showInitialFragment();

        // The headline goes into its own container, tagged with its simple class name, so tab
        // switching never replaces it.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.tab_hot_det_p_headline_container, headlineFragment, TabletHotelDetailsHeadlineFragment.class.getSimpleName());
        transaction.commit();

        // This snapshot is taken before the task starts, so onTaskFinished can tell whether the
        // count changed.
        PasRequestStore simPrefs = new PasRequestStore();
        this.initialRemainingPasRequestCount = simPrefs.getRemainingRequests(PreferencesHolder.getPreferences(), this).size();

        HotelAdditionalInfoTask hotelDetailsAdditionalInfoLoader = new HotelAdditionalInfoTask(hotelDetailsContext.getHotelDetails(), this, this);
        // The task reports back to this activity through onTaskFinished.
        TaskExecutor.execute(hotelDetailsAdditionalInfoLoader, true, new Void[0]);
    }

    @Override
    public final void showRoomsAndRates() {
        this.ratesTab.select();
    }

    @Override
    public final void showDetails() {
        //do nothing
    }

    @Override
    public final void showFacilities() {
        this.facilitiesTab.select();
    }

    @Override
    public final void showGuestReviews() {
        this.guestReviewsTab.select();
    }

    @Override
    public final void showPhotoGallery() {
        this.photoGalleryTab.select();
    }

    @Override
    public final void showMap() {
        this.mapTab.select();
    }

    @Override
    public final void onTaskFinished(Object result) {
        PasRequestStore simPrefs = new PasRequestStore();
        SharedPreferences preferences = PreferencesHolder.getPreferences();
        this.remainingPasRequestCount = simPrefs.getRemainingRequests(preferences, this).size();

        if (this.initialRemainingPasRequestCount == INITIAL_REMAINING_PAS_REQUEST_COUNT && this.remainingPasRequestCount == 2) {
            PasRequestPrompt.show(this);
        }
    }

    @Override
    public final PageType getPageType() {
        // Identifies this screen as the PDP page type.
        return PageType.PDP;
    }
}
