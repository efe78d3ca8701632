/*
 * Builds the search-result filter screen from a SearchResultModel passed in the arguments, lets
 * the user edit name, star and guest rating, price, deals, list selections and sort order, and
 * writes the result back into that model. onCreate prepares the model and two FilterParams
 * objects: filterParams, a starting snapshot used by hasFilterChanges, and the FilterModel's own
 * params, which onCreateView binds into the views and hands to a FilterPresenter. resetFilters and
 * applyFilters work through that presenter's views and params and the sort holder's dialogs, so
 * they depend on onCreateView having run first.
 */
package com.norbevia.android.modules.search.result.presenter.filter.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.common.CalendarArgument;
import com.norbevia.android.common.util.CollectionUtils;
import com.norbevia.android.common.model.search.FilterParams;
import com.norbevia.android.common.model.search.HotelSearchResult;
import com.norbevia.android.common.model.search.PriceFilter;
import com.norbevia.android.common.model.search.SimpleFilterItem;
import com.norbevia.android.common.model.search.ThemeFilterItem;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.common.model.search.util.FilterController;
import com.norbevia.android.common.widget.GuestRatingIntervalChooser;
import com.norbevia.android.common.widget.RatingToggle;
import com.norbevia.android.common.widget.StarRatingIntervalChooser;
import com.norbevia.android.common.widget.rangeseekbar.RangeSeekBar;
import com.norbevia.android.logic.modules.currency.format.CurrencyFormatter;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.form.common.history.SearchFormOrigin;
import com.norbevia.android.modules.search.form.common.model.SearchFormInputBuilder;
import com.norbevia.android.modules.search.form.common.model.SearchFormInputParams;
import com.norbevia.android.modules.search.landmarks.LandmarkFilterBuilder;
import com.norbevia.android.modules.search.result.view.filter.FilterSortHolder;
import com.norbevia.android.modules.search.result.view.filter.FilterViewHolder;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.model.filter.FilterModel;
import com.norbevia.android.modules.search.result.presenter.filter.FilterDialogHost;
import com.norbevia.android.modules.search.result.presenter.filter.FilterPresenter;
import com.norbevia.android.modules.search.result.presenter.filter.listener.FilterRangeListener;
import com.norbevia.android.modules.search.result.presenter.filter.helper.FilterPriceHelper;
import com.norbevia.android.modules.search.result.presenter.filter.helper.FilterViewBinder;
import com.norbevia.android.modules.search.result.presenter.search.SearchResultPresenter;
import com.norbevia.android.modules.search.sort.presenter.SortDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends HcomBaseFragment implements FilterDialogHost {

    /**
     * Its searchModel is replaced in onCreate and again in applyFilters, and createPresenter
     * builds from whatever it holds at that time.
     */
    SearchResultModel searchResultModel;
    private boolean onMap;
    private FilterViewHolder filterViews;
    private FilterPresenter filterPresenter;
    /**
     * Starting filter state used only for comparison in hasFilterChanges; edits made on screen go
     * to the presenter's params instead.
     */
    private FilterParams filterParams;
    /**
     * Sort order of the loaded results, compared in hasFilterChanges.
     */
    private String sortOrder;
    private FilterModel filterModel;
    private FilterSortHolder sortFilter;
    /**
     * Deals-only flag from the arguments, passed on unchanged to SearchResultPresenter.
     */
    private boolean dealsOnly;

    public static FilterFragment newInstance(Bundle extras) {
        FilterFragment filterFragment = new FilterFragment();
        filterFragment.setArguments(extras);

        return filterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            dealsOnly = getArguments().getBoolean(CalendarArgument.SEARCH_FILTER_IS_DEALS.getKey());
            searchResultModel = (SearchResultModel) extras.get(CalendarArgument.SEARCH_MODEL_EXTRA_KEY.getKey());
            onMap = extras.getBoolean(CalendarArgument.SEARCH_FILTER_IS_ON_MAP_KEY.getKey());
            // Copies the result's price multiplier onto the model's price filter, which later
            // picks the nightly title when it is 1 and the total title otherwise.
            Integer filterMultiplier = searchResultModel.hotelSearchResult.getPriceFilter().getPriceFilterMultiplier();
            searchResultModel.searchModel.getFilters().getPriceFilter().setPriceFilterMultiplier(filterMultiplier);

            FilterController filterCorrector = new FilterController();
            // The model's theme types are replaced by items built from the themes in the result.
            List<ThemeFilterItem> themeFilters = filterCorrector.createThemeFilterItems(searchResultModel.hotelSearchResult.getThemes());
            searchResultModel.searchModel.getFilters().setThemesTypes(themeFilters);
        }
        // Arguments are required, since searchResultModel is set only from them.
        SearchModelBuilder builder = new SearchModelBuilder(searchResultModel.searchModel);
        // Drops any unavailable-hotel id and excludes unavailable hotels before the filter model
        // is built from this cleaned search model.
        builder.unavailableHotelId = null;
        searchResultModel.searchModel = builder.withIncludeUnavailabledHotels(false).build();
        filterModel = new FilterModel(getActivity(), searchResultModel.searchModel.getFilters());

        filterParams = new FilterParams(filterModel.getFilterParams());

        sortOrder = searchResultModel.hotelSearchResult.getSortOrder();

        // These result lists become part of the snapshot, so hasFilterChanges compares them as
        // well.
        filterParams.setAccomodationTypes(searchResultModel.hotelSearchResult.getAccommodations());
        new LandmarkFilterBuilder();
        // the first checked landmark is copied into the filter, none if nothing is checked
        SimpleFilterItem selectedLandmark = null;
        List<SimpleFilterItem> landmarks = searchResultModel.hotelSearchResult.getLandmarks();
        if (CollectionUtils.isNotEmpty(landmarks)) {
            for (SimpleFilterItem landmark : landmarks) {
                if (landmark.getChecked()) {
                    selectedLandmark = new SimpleFilterItem(landmark);
                    break;
                }
            }
        }
        filterParams.setLandmark(selectedLandmark);
        filterParams.setAmenities(searchResultModel.hotelSearchResult.getAmenities());
        filterParams.setNeighbourhoods(searchResultModel.hotelSearchResult.getNeighborhoods());
        filterParams.setThemesTypes(searchResultModel.hotelSearchResult.getThemes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ser_fil_p_searchresultfilter, container, false);

        filterViews = new FilterViewHolder(rootView);
        filterViews.hotelNameView.setFocusable(true);
        // The hotel-name field and its layout are hidden when the filter is opened from the map.
        filterViews.hotelNameView.setVisibility(onMap ? View.GONE : View.VISIBLE);
        filterViews.hotelNameLayout.setVisibility(onMap ? View.GONE : View.VISIBLE);
        sortFilter = new FilterSortHolder(searchResultModel.hotelSearchResult, filterViews, getActivity());

        filterViews.priceSeekBar.listeners.add(new FilterRangeListener(filterViews));

        new FilterViewBinder();
        FragmentActivity activity = getActivity();
        HotelSearchResult hotelSearchResult = searchResultModel.hotelSearchResult;
        FilterParams params = filterModel.getFilterParams();
        filterViews.hotelNameView.setText(params.getHotelName());
        StarRatingIntervalChooser starRatingChooser = filterViews.starRatingChooser;
        // Each stored rating n toggles child n - 1, so ratings must lie between 1 and the child
        // count; for example [3, 5] toggles children 2 and 4.
        if (params.getStarRating() != null) {
            List starRating = params.getStarRating();
            for (int index = 0; index < starRating.size(); index++) {
                ((RatingToggle) starRatingChooser.getChildAt(((Integer) starRating.get(index)).intValue() - 1)).setToggled(true);
            }
        }
        PriceFilter priceFilter = params.getPriceFilter();
        String currencySymbol = new CurrencyFormatter(activity).getCurrencySymbol();
        int maxPrice = priceFilter.getMaxPrice();
        int minPrice = priceFilter.getMinPrice();
        // The price block shows only for a positive limit; the limit becomes the seek bar's
        // maximum, and the stored minimum and maximum become thumbs 0 and 1.
        int priceLimit = FilterPriceHelper.getInstance().getPriceLimit(activity);
        if (priceLimit > 0) {
            filterViews.priceSeekBar.setVisibility(View.VISIBLE);
            filterViews.priceContainer.setVisibility(View.VISIBLE);
            // The title is the nightly or total label followed by " (" + currency symbol + "):".
            String priceTitle = activity.getString(priceFilter.getPriceFilterMultiplier().intValue() == 1
                    ? R.string.ser_f_searchfilter_nightly_price_text : R.string.ser_f_searchfilter_total_price_text);
            filterViews.priceTitleView.setText(priceTitle + " (" + currencySymbol + "):");
            filterViews.priceSeekBar.maxValue = priceLimit;
            filterViews.priceSeekBar.updateRange();
            RangeSeekBar priceSeekBar = filterViews.priceSeekBar;
            priceSeekBar.thumbs.get(0).value = priceFilter.getMinPrice().intValue();
            priceSeekBar.thumbs.get(1).value = priceFilter.getMaxPrice().intValue();
            filterViews.priceRangeView.setText(FilterPriceHelper.getInstance()
                    .formatPriceRange(filterViews.priceSeekBar.getContext(), minPrice, maxPrice));
        } else {
            filterViews.priceSeekBar.setVisibility(View.GONE);
            filterViews.priceContainer.setVisibility(View.GONE);
        }
        GuestRatingIntervalChooser guestRatingChooser = filterViews.guestRatingChooser;
        Integer minGuestRating = params.getMinGuestRating();
        // A minimum of r > 0 clicks child r - 1, going through the chooser's own click handling; 0
        // leaves nothing selected, and a null value would throw here.
        if (minGuestRating.intValue() > 0) {
            guestRatingChooser.getChildAt(minGuestRating.intValue() - 1).performClick();
        }
        filterViews.dealsOnlyCheckBox.setChecked(params.getDealsOnly());
        // Each list button is labeled from the matching list in the search result.
        FilterViewBinder.bindSelection(activity, filterViews.neighbourhoodButton, hotelSearchResult.getNeighborhoods());
        FilterViewBinder.bindSelection(activity, filterViews.accommodationButton, hotelSearchResult.getAccommodations());
        FilterViewBinder.bindSelection(activity, filterViews.amenitiesButton, hotelSearchResult.getAmenities());
        FilterViewBinder.bindSelection(activity, filterViews.themesButton, hotelSearchResult.getThemes());
        FilterViewBinder.bindSelection(activity, filterViews.landmarkButton, hotelSearchResult.getLandmarks());
        FilterViewBinder.bindSortOptions(filterViews, hotelSearchResult.getSortOptions());
        // The presenter gets the same params object that was bound above, so applyFilters later
        // writes into it.
        filterPresenter = new FilterPresenter(filterViews, filterModel.getFilterParams(), sortFilter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void resetFilters() {
        FilterPresenter presenter = filterPresenter;
        presenter.views.hotelNameView.setText("");
        LinearLayout starRatingChooser = presenter.views.starRatingChooser;
        int childCount = starRatingChooser.getChildCount();
        for (int index = 0; index < childCount; index++) {
            ((RatingToggle) starRatingChooser.getChildAt(index)).setToggled(false);
        }
        presenter.views.guestRatingChooser.reset();
        RangeSeekBar priceSeekBar = presenter.views.priceSeekBar;
        // Thumbs go to 0 and to the bar's maximum; with a maximum of 500 the range text becomes "0
        // - 500+".
        priceSeekBar.setThumbValue(0, 0.0F);
        priceSeekBar.setThumbValue(1, priceSeekBar.maxValue);
        priceSeekBar.invalidate();
        presenter.views.priceRangeView.setText("0 - " + (int) presenter.views.priceSeekBar.maxValue + "+");
        presenter.views.dealsOnlyCheckBox.setChecked(false);
        // Each list button goes back to its dialog title in upper case, the label it shows when
        // nothing is selected.
        presenter.views.neighbourhoodButton.setText(presenter.views.neighbourhoodButton.getResources()
                .getString(R.string.ser_f_searchfilter_neighbourhood_dialog_title).toUpperCase());
        presenter.views.accommodationButton.setText(presenter.views.accommodationButton.getResources()
                .getString(R.string.ser_f_searchfilter_accommodotation_type_dialog_title).toUpperCase());
        presenter.views.amenitiesButton.setText(presenter.views.amenitiesButton.getResources()
                .getString(R.string.ser_f_searchfilter_facilities_dialog_title).toUpperCase());
        presenter.views.themesButton.setText(presenter.views.themesButton.getResources()
                .getString(R.string.ser_mor_p_morefilters_txt_themes).toUpperCase());
        presenter.views.landmarkButton.setText(presenter.views.landmarkButton.getResources()
                .getString(R.string.ser_f_searchfilter_landmarks_dialog_title).toUpperCase());
        new FilterController();
        FilterController.clearSelection(presenter.sortHolder.neighbourhoodDialog.items);
        FilterController.clearSelection(presenter.sortHolder.accommodationDialog.items);
        FilterController.clearSelection(presenter.sortHolder.amenitiesDialog.items);
        FilterController.clearSelection(presenter.sortHolder.themesDialog.items);
        FilterController.clearSelection(presenter.sortHolder.landmarkDialog.items);
    }

    @Override
    public final void applyFilters() {
        SearchResultModel resultModel = searchResultModel;
        SearchModelBuilder builder = new SearchModelBuilder(searchResultModel.searchModel);
        FilterPresenter presenter = filterPresenter;
        presenter.filterParams.setHotelName(presenter.views.hotelNameView.getText().toString());
        // Seek bar values are rounded to whole prices before they are stored.
        presenter.filterParams.getPriceFilter().setMinPrice(Math.round(presenter.views.priceSeekBar.getSelectedMinValue()));
        presenter.filterParams.getPriceFilter().setMaxPrice(Math.round(presenter.views.priceSeekBar.getSelectedMaxValue()));
        FilterParams params = presenter.filterParams;
        StarRatingIntervalChooser starRatingChooser = presenter.views.starRatingChooser;
        List<Integer> starRating = new ArrayList<>();
        int childCount = starRatingChooser.getChildCount();
        // Star ratings are rebuilt as index + 1 for each toggled child, the reverse of the mapping
        // in onCreateView; children 0 and 2 toggled give [1, 3].
        for (int index = 0; index < childCount; index++) {
            if (((RatingToggle) starRatingChooser.getChildAt(index)).toggled) {
                starRating.add(Integer.valueOf(index + 1));
            }
        }
        params.setStarRating(starRating);
        presenter.filterParams.setMinGuestRating(presenter.views.guestRatingChooser.selectedRating);
        presenter.filterParams.setDealsOnly(presenter.views.dealsOnlyCheckBox.isChecked());
        presenter.filterParams.setNeighbourhoods(presenter.sortHolder.neighbourhoodDialog.items);
        // Only one landmark is kept, the dialog's selected item, matching the single landmark
        // taken in onCreate.
        presenter.filterParams.setLandmark(presenter.sortHolder.landmarkDialog.getSelectedItem());
        presenter.filterParams.setAccomodationTypes(presenter.sortHolder.accommodationDialog.items);
        presenter.filterParams.setAmenities(presenter.sortHolder.amenitiesDialog.items);
        presenter.filterParams.setThemesTypes(presenter.sortHolder.themesDialog.items);
        // Runs after every field is set and before withFilters copies the params into the builder.
        presenter.updateFilterParams();
        SearchModelBuilder filteredBuilder = builder.withFilters(presenter.filterParams);
        SortDialogFragment sortDialog = sortFilter.sortDialog;
        // without a selection the default sort option is used
        filteredBuilder.sortOrder = sortDialog.selection != null
                ? sortDialog.sortOptions.get(sortDialog.selection.position).getParamValueParsedFromUrl()
                : sortDialog.defaultOption.getParamValueParsedFromUrl();
        // From here on hasFilterChanges compares the onCreate snapshot against this new model.
        resultModel.searchModel = filteredBuilder.build();
    }

    @Override
    public final boolean hasFilterChanges() {
        return filterParams.equals(searchResultModel.searchModel.getFilters()) == false //changes to filters.
                || sortOrder.equals(searchResultModel.searchModel.getSortOrder()) == false; // changes to sort option.
    }

    @Override
    public final void closeActivity() {
        this.getActivity().finish();
    }

    @Override
    public final SearchResultPresenter createPresenter(HcomBaseActivity activity) {
        SearchFormInputBuilder inputBuilder = new SearchFormInputBuilder();
        inputBuilder.origin = SearchFormOrigin.SRP;
        SearchFormInputParams params = inputBuilder.build();

        SearchFormHistory history = new SearchFormHistory().setInputParams(params);
        return new SearchResultPresenter(history, searchResultModel.searchModel, activity, dealsOnly);
    }

    @Override
    public final void setupToolbar(HcomBaseActivity activity, Toolbar toolbar) {
        activity.setToolbar(toolbar);
    }
}
