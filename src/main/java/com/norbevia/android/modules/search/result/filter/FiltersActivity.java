/*
 * Runs a modal filter screen over a search result. onCreate reads the search params, result model
 * and map flag from the launching intent. It clears hotel-detail state from the search params,
 * fills in defaults for the current filters and picks the selected sort option. It then builds a
 * FilterModel that FilterPresenter and WindowHelper share. On apply, the model's filters and sort
 * are written into the result model; if something changed and the device is online, the new params
 * go back with RESULT_OK, otherwise the screen closes without setting a result here.
 * refreshFilters keeps the result model and the toolbar's clear action in step while filters are
 * edited.
 */
package com.norbevia.android.modules.search.result.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.network.ConnectivityChecker;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.form.common.history.SearchPage;
import com.norbevia.android.modules.search.form.common.model.SearchFormInputParams;
import com.norbevia.android.modules.search.model.FilterParams;
import com.norbevia.android.modules.search.model.SortOption;
import com.norbevia.android.modules.search.result.filter.presenter.FilterPresenter;
import com.norbevia.android.modules.search.result.filter.view.WindowHelper;
import com.norbevia.android.modules.search.result.filter.price.PriceFilterDefaults;
import com.norbevia.android.modules.search.result.filter.model.FilterModel;
import com.norbevia.android.modules.search.result.filter.model.FilterParamsInitializer;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.common.navigation.toolbar.ToolbarPresenter;
import com.norbevia.android.modules.search.result.presenter.controller.SearchParamDTO;
import com.norbevia.android.modules.search.searchmodel.model.SearchModelBuilder;
import com.norbevia.android.storage.message.LocalMessageStore;
import com.norbevia.android.storage.message.LocalMessageStore.LocalMessageKey;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.common.util.ObjectUtils;

public class FiltersActivity extends HcomBaseActivity {

    /**
     * Owns the toolbar that offers the clear action; its state is set by updateToolbarState.
     */
    private ToolbarPresenter toolbarPresenter;
    private FilterPresenter filterPresenter;
    /**
     * DTO that arrives in the intent and is returned in the result after saveSearchFormHistory
     * fills it.
     */
    private SearchParamDTO searchParams;
    private SearchResultModel searchResultModel;
    private boolean isOnMap;
    private FilterModel filterModel;
    private WindowHelper windowHelper;

    /**
     * Baseline filters and sort captured at startup; FilterModel compares its working copies
     * against them to detect changes.
     */
    private FilterParams initialFilterParams;
    private SortOption initialSortOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the modal slide-in with no exit animation for the screen underneath.
        overridePendingTransition(R.anim.activity_animation_modal_style_in, 0);

        // init
        readIntentExtras();
        // This and the next steps dereference searchResultModel, so they must follow
        // readIntentExtras.
        resetSearchParams();
        initFilterParams();
        initToolbar();
        // Built last because it needs the model from the intent, the normalized baseline filters
        // and the selected sort option.
        filterModel = new FilterModel(searchResultModel, initialFilterParams, initialSortOption, isOnMap);
        windowHelper = new WindowHelper(getWindow());
        filterPresenter = new FilterPresenter(this, filterModel, windowHelper);
        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.filter_page_layout;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Uses the modal slide-out for leaving this screen whenever it launches another activity.
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Matches the slide-in from onCreate, so every exit path animates the same way.
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    public void applyFilter() {
        // Delegates to the presenter, which shares filterModel with this activity.
        filterPresenter.refresh();
    }

    public void refreshFilters() {
        // The result model is updated before the toolbar so both reflect the same edited filters.
        applySearchParams();
        updateToolbarState();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.filterToolbar);
        toolbarPresenter = new ToolbarPresenter(this, toolbar);
        toolbarPresenter.init();
        ActionBarUtils.tintHomeIndicator(getSupportActionBar(), getResources().getColor(R.color.text_color_60));
    }

    private void updateToolbarState() {
        // The clear action is shown and enabled only while the filters differ from a freshly
        // initialized default set, with the price multiplier ignored.
        if (!filterModel.matchesDefaults(FiltersActivity.this)) {
            toolbarPresenter.showClearAction();
            toolbarPresenter.enableClearAction();
        } else {
            toolbarPresenter.hideClearAction();
            toolbarPresenter.disableClearAction();
        }
    }

    private void applySearchParams() {
        // Starts from the current search params and replaces only the filters.
        SearchModelBuilder builder = new SearchModelBuilder(searchResultModel.getSearchParams());
        builder.setFilters(filterModel.getFilterParams());
        // When no sort option is selected, the sort order already in the search params is kept.
        if (ObjectUtils.isNotEmpty(filterModel.getSortOption())) {
            builder.setSortOrder(filterModel.getSortOption().getParamValueParsedFromUrl());
        }
        searchResultModel.setSearchParams(builder.build());
    }

    private void readIntentExtras() {
        // With no intent every field stays unset and the multiplier sync is skipped.
        if (getIntent() != null) {
            searchParams = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_PARAMS.getKey());
            searchResultModel = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
            // Missing extra means the screen was not opened from the map.
            isOnMap = getIntent().getBooleanExtra(IntentExtraKey.SEARCH_FILTER_IS_ON_MAP_KEY.getKey(), false);
            syncPriceFilterMultiplier();
        }
    }

    private void initFilterParams() {
        // The initializer fills missing fields in place on the new FilterParams built from the
        // current filters, so the baseline compares cleanly against defaults.
        initialFilterParams = new FilterParamsInitializer(this, new FilterParams(searchResultModel.getSearchParams().getFilters())).initialize();
        // Picks the option matching the result's current sort order as the starting sort.
        initialSortOption = SortOption.findSelected(searchResultModel.getSearchResult().getSortOptions(), searchResultModel.getSearchResult().getSortOrder());

    }

    private void syncPriceFilterMultiplier() {
        // Copies the multiplier from the returned result onto the search params' price filter, so
        // the baseline built from those params carries the same multiplier.
        Integer priceFilterMultiplier = searchResultModel.getSearchResult().getPriceFilter().getPriceFilterMultiplier();
        searchResultModel.getSearchParams().getFilters().getPriceFilter().setPriceFilterMultiplier(priceFilterMultiplier);
    }

    private void bindClickListeners() {
        windowHelper.getApplyButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply may finish with or without a result, depending on onConfirmClicked.
                FiltersActivity.this.onConfirmClicked();
            }
        });

        windowHelper.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close discards edits and returns without setting a result here.
                finish();
            }
        });
    }


    private void onConfirmClicked() {
        // The result model is updated even when no change is reported and the screen simply
        // finishes.
        applySearchParams();
        if (hasFilterChanges()) {
            saveFilterJustApplied();
            finishWithResult();
        } else {
            finish();
        }
    }


    private boolean hasFilterChanges() {
        // Being offline counts as no change, so apply then just closes the screen.
        return filterModel.hasUnappliedChanges() && ConnectivityChecker.getInstance().isOnline(this);
    }


    private void saveFilterJustApplied() {
        // True when any filter differs from the unfiltered state measured against the default
        // maximum price.
        boolean hasAppliedAnyFilter = !filterModel.getFilterParams().isUnfiltered(PriceFilterDefaults.getInstance()
                .getMaxPrice(this));
        // Stored under the application context rather than this activity.
        LocalMessageStore.getInstance().put(LocalMessageKey.FILTER_JUST_APPLIED, hasAppliedAnyFilter, HotelsAndroidApplication
                .getAppContext());
    }


    private void finishWithResult() {
        // History and params must be written into searchParams before it is put into the result
        // intent.
        saveSearchFormHistory();
        setResultAndFinish();
    }


    private void resetSearchParams() {
        // Drops the unavailable-hotel id and the from-hotel-details flag so the filtered search
        // starts from the result page state.
        searchResultModel.setSearchParams(new SearchModelBuilder(searchResultModel.getSearchParams()).setUnavailableHotelId((Long) null).setFromHotelDetails(false)
                .build());
    }


    private void setResultAndFinish() {
        Intent data = new Intent();
        // Returns the same DTO that came in, now carrying the updated params and history.
        data.putExtra(IntentExtraKey.CHANGED_SEARCH_PARAMS.getKey(), searchParams);
        setResult(Activity.RESULT_OK, data);
        finish();
    }


    private void saveSearchFormHistory() {
        // Records the search results page as where the search form was entered.
        final SearchFormInputParams params = new SearchFormInputParams.Builder().setEntrancePage(SearchPage.SRP)
                .build();
        final SearchFormHistory history = new SearchFormHistory().applyParams(params);
        searchParams.setSearchFormHistory(history);
        // The result model's params already hold the applied filters from applySearchParams.
        searchParams.setSearchParams(searchResultModel.getSearchParams());
    }

}
