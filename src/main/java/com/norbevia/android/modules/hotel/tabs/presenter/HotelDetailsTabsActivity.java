/*
 * Shows one hotel as five tabs (details, rooms, ratings, photos, map), each running an embedded
 * activity through the inherited localActivityManager. Callers open it with launch(), which puts a
 * tab tag and an optional bundle on the intent. onCreate reads the hotel context and search model
 * via applyIntent, builds the tabs, then selects the requested tab. A later intent that carries a
 * new context and search model is pushed to the tabs that have already started, or set into the
 * content of those that have not. Any other later intent only switches tabs.
 */
package com.norbevia.android.modules.hotel.tabs.presenter;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.content.cache.CacheDirectories;
import com.norbevia.android.common.content.cache.CacheMaintenance;
import com.norbevia.android.common.content.page.PageTypeProvider;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.local.HotelDetailsModifToResultListResultCode;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.hotel.common.analytics.HotelDetailsSiteCatalystUtil;
import com.norbevia.android.modules.hotel.common.listener.HotelDetailsContextListener;
import com.norbevia.android.modules.hotel.details.presenter.HotelDetailsActivity;
import com.norbevia.android.modules.hotel.map.presenter.selector.HotelMapActivityResolver;
import com.norbevia.android.modules.hotel.photos.presenter.HotelPhotosActivity;
import com.norbevia.android.modules.hotel.ratings.presenter.HotelRatingsActivity;
import com.norbevia.android.modules.hotel.rooms.presenter.HotelRoomsActivity;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.listener.HotelDetailsTabChangeListener;
import com.norbevia.android.modules.hotel.tabs.presenter.viewhelper.HotelDetailsTabViewHelper;
import com.norbevia.android.modules.hotel.tabs.view.HotelDetailsView;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;

import java.util.HashMap;
import java.util.Map;

public class HotelDetailsTabsActivity extends HcomBaseTabActivity implements PageTypeProvider {

    /**
     * Intent extra keys shared by launch() and selectTabFromIntent: the tag of the tab to show,
     * and an optional Bundle passed on to that tab's activity.
     */
    private static final String TAB_TAG = "tab_tag";
    private static final String TAB_EXTRAS = "tab_extra";

    private HotelDetailsView tabsHolder;
    /**
     * Kept after onCreate so that onNewIntent can replace the content intent of tabs whose
     * activity has not been started yet.
     */
    private Map<HotelDetailsTab, TabHost.TabSpec> tabSpecs;
    private HotelDetailsContext detailsContext;
    private SearchModel searchModel;
    /**
     * Set from the incoming search model's fromChangeDetails flag in applyIntent; it decides which
     * result code is handed back to the caller.
     */
    private boolean searchChanged;

    public static void launch(final Activity context, final HotelDetailsTab tabType) {
        launch(context, tabType, null);
    }

    /**
     * With SINGLE_TOP and CLEAR_TOP, an instance already on the stack is brought to the front and
     * gets onNewIntent instead of a new copy being created. This is how the class re-selects its
     * own tabs. extras may be null, and then no TAB_EXTRAS entry is added.
     */
    public static void launch(final Activity context, final HotelDetailsTab tabType, final Bundle extras) {
        final Intent intent = new Intent(context, HotelDetailsTabsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(TAB_TAG, tabType.getTag());
        if (extras != null) {
            intent.putExtra(TAB_EXTRAS, extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hot_tab_p_tabs);

        // Prepares the "hotel_details" cache directory and runs cache maintenance before any tab
        // content is created.
        CacheDirectories.prepareDirectory(this, "hotel_details");
        CacheMaintenance.run();

        applyIntent(getIntent());

        // applyIntent calls finish() when either extra is missing, but execution continues, so
        // this guard skips tab setup. tabsHolder and tabSpecs then stay null.
        if (detailsContext != null && searchModel != null) {
            tabsHolder = new HotelDetailsView(getWindow());
            tabsHolder.getTabHost().setup(localActivityManager);

            updateTitle();

            final HotelDetailsView tabsHolder = this.tabsHolder;
            final HotelDetailsContext detailsContext = this.detailsContext;
            final SearchModel searchModel = this.searchModel;
            final Map<HotelDetailsTab, TabSpec> tabSpecs = new HashMap<HotelDetailsTab, TabSpec>();

            final TabHost tabHost = tabsHolder.getTabHost();
            TabSpec spec;
            // Tabs are added in this order, so DETAILS is index 0. The home-button handling
            // depends on that, because it treats any index above 0 as "not on the details tab".
            spec = HotelDetailsTabViewHelper.createTabSpec(tabHost, this, HotelDetailsTab.DETAILS);
            spec.setContent(HotelDetailsTabViewHelper.createTabIntent(this, HotelDetailsActivity.class, detailsContext, searchModel));
            tabHost.addTab(spec);
            tabSpecs.put(HotelDetailsTab.DETAILS, spec);

            spec = HotelDetailsTabViewHelper.createTabSpec(tabHost, this, HotelDetailsTab.ROOMS);
            spec.setContent(HotelDetailsTabViewHelper.createTabIntent(this, HotelRoomsActivity.class, detailsContext, searchModel));
            tabHost.addTab(spec);
            tabSpecs.put(HotelDetailsTab.ROOMS, spec);

            spec = HotelDetailsTabViewHelper.createTabSpec(tabHost, this, HotelDetailsTab.RATINGS);
            spec.setContent(HotelDetailsTabViewHelper.createTabIntent(this, HotelRatingsActivity.class, detailsContext, searchModel));
            tabHost.addTab(spec);
            tabSpecs.put(HotelDetailsTab.RATINGS, spec);

            spec = HotelDetailsTabViewHelper.createTabSpec(tabHost, this, HotelDetailsTab.PHOTOS);
            spec.setContent(HotelDetailsTabViewHelper.createTabIntent(this, HotelPhotosActivity.class, detailsContext, searchModel));
            tabHost.addTab(spec);
            tabSpecs.put(HotelDetailsTab.PHOTOS, spec);

            // The map tab's activity class is chosen at runtime by HotelMapActivityResolver, so
            // elsewhere the class reaches that activity only through the
            // HotelDetailsContextListener interface.
            spec = HotelDetailsTabViewHelper.createTabSpec(tabHost, this, HotelDetailsTab.MAP);
            spec.setContent(HotelDetailsTabViewHelper.createTabIntent(this,
                    HotelMapActivityResolver.getMapActivityClass((Context) this), detailsContext, searchModel));
            tabHost.addTab(spec);
            tabSpecs.put(HotelDetailsTab.MAP, spec);

            this.tabSpecs = tabSpecs;

            selectTabFromIntent(getIntent());

            // The listener is installed after the first selection, so the tab chosen from the
            // launch intent is not reported to it.
            this.tabsHolder.getTabHost().setOnTabChangedListener(new HotelDetailsTabChangeListener(this));
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Only an intent that carries both a hotel context and a search model counts as new data.
        // Intents built by launch() carry just the tab tag and extras, so they take the else
        // branch.
        if (intent.hasExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey()) && intent.hasExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey())) {
            applyIntent(intent);

            final Map<HotelDetailsTab, TabSpec> tabSpecs = this.tabSpecs;
            final HotelDetailsContext detailsContext = this.detailsContext;
            final SearchModel searchModel = this.searchModel;
            final LocalActivityManager localActivityManager = this.localActivityManager;
            Activity hdActivity;
            HotelDetailsActivity hotelDetailsActivity;
            HotelDetailsContextListener hotelMapActivity;
            HotelPhotosActivity hotelPhotosActivity;
            HotelRatingsActivity hotelRatingsActivity;
            HotelRoomsActivity hotelRoomsActivity;

            // Each tab follows the same rule. If its embedded activity exists, the new data is
            // pushed into it through that activity's own update method. Otherwise its TabSpec
            // content is replaced, so that the tab starts with the new data when first opened.
            hdActivity = localActivityManager.getActivity(HotelDetailsTab.DETAILS.getTag());
            if (hdActivity != null) {
                hotelDetailsActivity = (HotelDetailsActivity)hdActivity;
                hotelDetailsActivity.updateContext(detailsContext, searchModel);
            } else {
                final TabSpec tabSpec = tabSpecs.get(HotelDetailsTab.DETAILS);
                tabSpec.setContent(HotelDetailsTabViewHelper.createTabIntent(this, HotelDetailsActivity.class, detailsContext, searchModel));
            }

            hdActivity = localActivityManager.getActivity(HotelDetailsTab.MAP.getTag());
            if (hdActivity != null) {
                hotelMapActivity = (HotelDetailsContextListener)hdActivity;
                hotelMapActivity.onDetailsChanged(detailsContext);
            } else {
                final TabSpec tabSpec = tabSpecs.get(HotelDetailsTab.MAP);
                tabSpec.setContent(HotelDetailsTabViewHelper.createTabIntent(this,
                        HotelMapActivityResolver.getMapActivityClass((Context) this), detailsContext, searchModel));
            }

            hdActivity = localActivityManager.getActivity(HotelDetailsTab.PHOTOS.getTag());
            if (hdActivity != null) {
                hotelPhotosActivity = (HotelPhotosActivity)hdActivity;
                hotelPhotosActivity.setDetailsContext(detailsContext);
            } else {
                final TabSpec tabSpec = tabSpecs.get(HotelDetailsTab.PHOTOS);
                tabSpec.setContent(HotelDetailsTabViewHelper.createTabIntent(this, HotelPhotosActivity.class, detailsContext, searchModel));
            }

            hdActivity = localActivityManager.getActivity(HotelDetailsTab.RATINGS.getTag());
            if (hdActivity != null) {
                hotelRatingsActivity = (HotelRatingsActivity)hdActivity;
                hotelRatingsActivity.setDetailsContext(detailsContext);
            } else {
                final TabSpec tabSpec = tabSpecs.get(HotelDetailsTab.RATINGS);
                tabSpec.setContent(HotelDetailsTabViewHelper.createTabIntent(this, HotelRatingsActivity.class, detailsContext, searchModel));
            }

            hdActivity = localActivityManager.getActivity(HotelDetailsTab.ROOMS.getTag());
            if (hdActivity != null) {
                hotelRoomsActivity = (HotelRoomsActivity)hdActivity;
                hotelRoomsActivity.updateData(detailsContext, searchModel);
            } else {
                final TabSpec tabSpec = tabSpecs.get(HotelDetailsTab.ROOMS);
                tabSpec.setContent(HotelDetailsTabViewHelper.createTabIntent(this, HotelRoomsActivity.class, detailsContext, searchModel));
            }

            updateTitle();

            // Relaunching itself comes back through onNewIntent because of SINGLE_TOP. That intent
            // has no context or model extras, so it only selects the DETAILS tab.
            HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS, null);
        } else {
            selectTabFromIntent(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu m) {
        getSupportMenuInflater().inflate(R.menu.hot_det_p_ab_menu, m);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.hot_det_change_search:
                // The rebuilt model is stored back in the field with fromChangeDetails set to
                // true. applyIntent reads this flag into searchChanged when a model carrying it
                // arrives, and then clears it.
                searchModel = new SearchModelBuilder(searchModel).setFromChangeDetails(true).build();
                final Intent intent = new Intent(this, SearchFormActivity.class);
                // Hotel id, destination id, hotel name and the full context are passed so the
                // search form can refer back to this hotel.
                intent.putExtra(IntentExtraKey.SEARCH_RESULT_HOTEL_ID.getKey(), detailsContext.getHotelDetails().getHotelId());
                intent.putExtra(IntentExtraKey.SEARCH_RESULT_DESTINATION_ID.getKey(), detailsContext.getHotelDetails().getDestinationId());
                intent.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
                intent.putExtra(IntentExtraKey.SEARCH_HOTEL_NAME.getKey(), detailsContext.getHotelDetails()
                    .getRoomRates().getHotelSummary().getHotelName());
                intent.putExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey(), detailsContext);
                startActivity(intent);
                result = true;
                break;
            case android.R.id.home:
                // On the DETAILS tab (index 0), home is left to the base class. On any other tab,
                // home is handled here and always returns true.
                if (tabsHolder.getTabHost().getCurrentTab() > 0) {
                    final HotelRoomsActivity rac = (HotelRoomsActivity)localActivityManager.getActivity(HotelDetailsTab.ROOMS.getTag());
                    // The cast activity is used only when ROOMS is the current tab. The && stops
                    // the dereference otherwise. Example: on ROOMS with room details visible, the
                    // room list is shown again and the rooms page is tracked, and no tab switch
                    // happens.
                    if (tabsHolder.getTabHost().getCurrentTabTag().equals(HotelDetailsTab.ROOMS.getTag()) && rac.getViews().getRoomDetailsContainer().getVisibility() == View.VISIBLE) {
                        rac.getViews().getRoomListContainer().setVisibility(View.VISIBLE);
                        rac.getViews().getRoomDetailsContainer().setVisibility(View.GONE);
                        HotelDetailsSiteCatalystUtil.track(SiteCatalystPagename.HOTEL_DETAILS_ROOMSANDRATES, this.detailsContext, getApplication());
                    } else {
                        // From any other non-details tab, home relaunches with the DETAILS tab,
                        // which reaches selectTabFromIntent through onNewIntent.
                        HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS, null);
                    }
                    result = true;
                } else {
                    result = super.onOptionsItemSelected(item);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void applyIntent(final Intent intent) {
        if (intent != null) {
            // The previous context's list position is remembered so it can carry over to the new
            // context.
            Integer position = null;
            if (this.detailsContext != null) {
                position = this.detailsContext.getPosition();
            }
            this.detailsContext = (HotelDetailsContext)intent.getExtras().get(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
            // If the new context has no position, it inherits the old one. Example: old position 3
            // and new position null gives 3. If the old context was absent too, the position stays
            // null.
            if (this.detailsContext != null && this.detailsContext.getPosition() == null) {
                this.detailsContext.setPosition(position);
            } else if (this.detailsContext == null) {
                // finish() does not stop this method. The search model is still read below, and
                // callers check the fields themselves.
                finish();
            }

            this.searchModel = (SearchModel)intent.getExtras().get(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
            if (this.searchModel != null) {
                this.searchChanged = this.searchModel.getFromChangeDetails();
                // The stored model always has fromChangeDetails and fromHotelDetails cleared and
                // has no unavailable hotel id, whichever branch follows.
                this.searchModel = new SearchModelBuilder(this.searchModel).setFromChangeDetails(false).setFromHotelDetails(false)
                    .setUnavailableHotelId(null).build();

                int hdResultCode;
                Intent hdResultIntent;
                // Both branches hand the cleaned model back as the activity result. They differ
                // only in the result code, CHANGED or NO_CHANGE, which follows searchChanged.
                if (this.searchChanged) {
                    hdResultCode = HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode();
                    hdResultIntent = new Intent();
                    hdResultIntent.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
                    setResult(hdResultCode, hdResultIntent);
                } else {
                    hdResultCode = HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_NO_CHANGE.getCode();
                    hdResultIntent = new Intent();
                    hdResultIntent.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
                    setResult(hdResultCode, hdResultIntent);
                }
                // The early return is the only path that avoids finish(). A null intent or a
                // missing search model falls through and closes the activity.
                return;
            }
        }
        finish();
    }

    private void updateTitle() {
        // Each step of the chain to the hotel name is null-checked. Any missing link leads to
        // finish().
        if (detailsContext.getHotelDetails() != null && detailsContext.getHotelDetails().getRoomRates() != null
            && detailsContext.getHotelDetails().getRoomRates().getHotelSummary() != null
            && detailsContext.getHotelDetails().getRoomRates().getHotelSummary().getHotelName() != null) {
            tabsHolder.getTitle().setText(detailsContext.getHotelDetails().getRoomRates().getHotelSummary().getHotelName());
        } else {
            // the detailsContext doesn't contain the hotel name, close the activity
            finish();
        }
    }

    private void selectTabFromIntent(final Intent intent) {
        // Does nothing when the intent has no extras or no TAB_TAG. In that case the current tab
        // stays as it is.
        if (intent.getExtras() != null && intent.getExtras().containsKey(TAB_TAG)) {
            final String tabId = intent.getExtras().getString(TAB_TAG);

            tabsHolder.getTabHost().setCurrentTabByTag(tabId);

            if (intent.getExtras().containsKey(TAB_EXTRAS)) {
                // The instanceof test also rejects a null result, so a tab with no activity in the
                // manager receives no bundle.
                final Activity selectedTabActivity = localActivityManager.getActivity(tabId);
                if (selectedTabActivity instanceof HotelDetailsContextListener) {
                    ((HotelDetailsContextListener)selectedTabActivity).onSwitchToOptions(intent.getExtras().getBundle(TAB_EXTRAS));
                }
            }
        }
    }

    /**
     * Returns null when onCreate skipped tab setup because of missing intent data.
     */
    public final HotelDetailsView getTabsHolder() {
        return tabsHolder;
    }

    @Override
    public final PageType getPageType() {
        return PageType.PDP;
    }

}
