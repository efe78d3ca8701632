/*
 * Runs the landmark and neighbourhood filter screen: onCreate reads the search parameters and
 * result from the intent, shows the first four title-sorted landmarks and neighbourhoods as
 * checkable lists, and ticks the filters already held in the parameters. Expander buttons hand the
 * full lists to FilterListMoreButtonListener, and LandmarkFilterViewHelper moves check state
 * between the lists and the SearchModel. The landmark and neighbourhood lists in the search result
 * are sorted in place, and the expander listeners keep those same list objects. Pressing back
 * writes the checked rows into the parameters and returns them to the caller as RESULT_OK.
 */
package com.norbevia.android.modules.search.landmarks.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.landmarks.presenter.listener.FilterListMoreButtonListener;
import com.norbevia.android.modules.search.landmarks.presenter.listener.LandmarkFilterOnItemClickListener;
import com.norbevia.android.modules.search.landmarks.presenter.viewhelper.LandmarkFilterViewHelper;
import com.norbevia.android.modules.search.landmarks.view.LandmarkFilterView;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.model.search.comparator.SimpleFilterItemTitleComparator;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LandmarkFilterActivity extends Activity {

    public static final String INTENT_EXTRA_SEARCH_PARAMS = "hotel_search_params";
    public static final String INTENT_EXTRA_SEARCH_RESULT = "hotel_search_result";

    /**
     * Request code a caller can use to recognise this screen's result.
     */
    public static final int ACTIVITY_CODE = 2;
    /**
     * Rows shown before a list is expanded; the neighbourhood section uses the same value as a
     * literal 4.
     */
    private static final int DEFAULT_LIST_SIZE = 4;

    private LandmarkFilterView view;

    private HotelSearchResult searchResult;
    private SearchModel searchParams;

    /**
     * Intent extra read in onResume to pick which analytics page name is tracked.
     */
    private final static String EXTRA_VISIBILITY = "hotel_search_map";

    /**
     * Only the first back press is handled: the checked rows are copied into searchParams,
     * returned in the result intent and the screen closes; any other key or a repeated back
     * returns false, reporting the event as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            LandmarkFilterViewHelper.extractCheckedFiltersFromView(view, searchParams);
            Intent intent = new Intent();
            intent.putExtra(INTENT_EXTRA_SEARCH_PARAMS, searchParams);
            setResult(RESULT_OK, intent);
            finish();
            result = true;
        }
        return result;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ser_lan_p_landmarkfilter_menu, menu);
        return true;
    }

    /**
     * Every menu item unchecks all rows in both lists, since the item is not inspected; the model
     * is only updated on back.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        LandmarkFilterViewHelper.clearFilters(view);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, and the custom title layout
        // can only be set after it.
        getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.ser_res_p_landmarks_filter);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);

        // The order matters: the adapters read the model and fill the view, and the listeners need
        // both the view and the lists the adapters sorted.
        setupModel(getIntent().getExtras());
        setupView();
        setupAdapters();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getExtras().getBoolean(EXTRA_VISIBILITY)) {
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_LANDMARK_FILTERS_MAP);
        } else {
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_LANDMARK_FILTERS);
        }
    }

    /**
     * The distance filter is always reset to the first distance in the result, so the title built
     * in setupAdapters shows that distance.
     */
    private void setupModel(Bundle intentExtra) {
        searchParams = (SearchModel) intentExtra.get(INTENT_EXTRA_SEARCH_PARAMS);
        searchResult = (HotelSearchResult) intentExtra.get(INTENT_EXTRA_SEARCH_RESULT);
        searchParams.getFilters().setDistance(searchResult.getLandmarkDistances().get(0));
    }

    private void setupView() {
        view = new LandmarkFilterView(getWindow());
    }

    /**
     * Fills each section with at most four entries sorted by title; for example six landmarks show
     * four rows with the expander visible, three show all three with the expander hidden, and an
     * empty or null list also hides the title and separator.
     */
    private void setupAdapters() {

        List<SimpleFilterItem> selectedLandmarkList = new ArrayList<SimpleFilterItem>();
        List<SimpleFilterItem> selectedNeighbourhoodsList = new ArrayList<SimpleFilterItem>();

        if (searchResult.getLandmarks() != null) {

            if (!searchResult.getLandmarks().isEmpty()) {
                // Sorting the result list itself, not a copy, keeps its first four entries the
                // same as the collapsed rows that the expander listener later compares against.
                Collections.sort(searchResult.getLandmarks(), new SimpleFilterItemTitleComparator());
                for (int i = 0; i < searchResult.getLandmarks().size(); i++) {
                    if (i < DEFAULT_LIST_SIZE) {
                        selectedLandmarkList.add(searchResult.getLandmarks().get(i));
                    }
                }
                Collections.sort(selectedLandmarkList, new SimpleFilterItemTitleComparator());
            } else {
                view.getLandmarksListExpanderButton().setVisibility(View.GONE);
                view.getLandmarksTitle().setVisibility(View.GONE);
                view.getLandmarksListSeparator().setVisibility(View.GONE);
            }
            if (searchResult.getLandmarks().size() <= DEFAULT_LIST_SIZE) {
                view.getLandmarksListExpanderButton().setVisibility(View.GONE);
            }
        } else {
            view.getLandmarksListExpanderButton().setVisibility(View.GONE);
            view.getLandmarksTitle().setVisibility(View.GONE);
            view.getLandmarksListSeparator().setVisibility(View.GONE);
        }

        if (searchResult.getNeighborhoods() != null) {

            if (!searchResult.getNeighborhoods().isEmpty()) {
                Collections.sort(searchResult.getNeighborhoods(), new SimpleFilterItemTitleComparator());
                for (int i = 0; i < searchResult.getNeighborhoods().size(); i++) {
                    if (i < DEFAULT_LIST_SIZE) {
                        selectedNeighbourhoodsList.add(searchResult.getNeighborhoods().get(i));
                    }
                }
                Collections.sort(selectedNeighbourhoodsList, new SimpleFilterItemTitleComparator());
            } else {
                view.getNeighborhoodListExpanderButton().setVisibility(View.GONE);
                view.getNeighborhoodTitle().setVisibility(View.GONE);
                view.getNeighborhoodListSeparator().setVisibility(View.GONE);
            }

            if (searchResult.getNeighborhoods().size() <= 4) {
                view.getNeighborhoodListExpanderButton().setVisibility(View.GONE);
            }
        } else {
            view.getNeighborhoodListExpanderButton().setVisibility(View.GONE);
            view.getNeighborhoodTitle().setVisibility(View.GONE);
            view.getNeighborhoodListSeparator().setVisibility(View.GONE);
        }

        // Both lists use the same checkable row layout that the expander listener uses when it
        // swaps in the full list.
        view.getLandmarksList().setAdapter(new ArrayAdapter<SimpleFilterItem>(this, R.layout.ser_mor_p_morefilters_filteritem, selectedLandmarkList));
        view.getNeighborhoodList().setAdapter(new ArrayAdapter<SimpleFilterItem>(this, R.layout.ser_mor_p_morefilters_filteritem, selectedNeighbourhoodsList));

        if (Validation.notEmpty(searchResult.getLandmarkDistances())) {
            final String landmarkDistanceTitle = getApplicationContext().getString(
                    R.string.ser_res_p_landmarks_filter_txt_landmarks_distance_from,
                    searchParams.getFilters().getDistance().getTitle());
            // The formatted string is rendered with Html.fromHtml, so markup in the resource is
            // shown as styling.
            view.getLandmarksTitle().setText(Html.fromHtml(landmarkDistanceTitle));
        }
        // Runs after the adapters are set, because checks are applied by row position over the
        // items the adapters hold.
        LandmarkFilterViewHelper.setupFilters(view, searchParams);
    }

    private void setupListeners() {
        view.getHome().setOnClickListener(new GoHomeOnClickListener());

        // The single chosen landmark is wrapped in a one-element list, which may hold a null, so
        // the listener can treat both sections alike.
        view.getLandmarksListExpanderButton().setOnClickListener(
                new FilterListMoreButtonListener(view.getLandmarksList(), searchResult.getLandmarks(), view.getLandmarksListExpanderButton(), Arrays
                        .asList(new SimpleFilterItem[] { searchParams.getFilters().getLandmark() })));

        view.getNeighborhoodListExpanderButton().setOnClickListener(
                new FilterListMoreButtonListener(view.getNeighborhoodList(), searchResult.getNeighborhoods(), view.getNeighborhoodListExpanderButton(), searchParams
                        .getFilters().getNeighbourhoods()));

        view.getLandmarksList().setOnItemClickListener(new LandmarkFilterOnItemClickListener(searchParams));
    }
}
