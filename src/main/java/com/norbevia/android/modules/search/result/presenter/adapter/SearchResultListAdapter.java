/*
 * Adapter for the hotel search-result list: the hotels come first, then one status row (loading,
 * complete or no results) and, when a last filter name is set, three filter rows for the title,
 * remove-last and remove-all. getItemViewType maps a position to one of eight view types from the
 * hotel count, the filter name and the loading flag, and getView inflates or reuses the matching
 * layout and fills it. Hotel rows hand the price area to SearchResultPrice with the current
 * location and the search's sort order, and choose divider colours from whether this hotel and the
 * next one carry a promotion. An unavailable first hotel gets its own row type, and a list holding
 * only that hotel turns the status row into a no-results row with a back-to-search button.
 */
package com.norbevia.android.modules.search.result.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.listener.BackToSearchOnClickListener;
import com.norbevia.android.modules.search.result.view.SearchResultListItemView;
import com.norbevia.android.modules.search.result.view.SearchResultListNoResultsItemView;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.util.URLStringUtil;

import java.io.File;
import java.util.List;

public class SearchResultListAdapter extends BaseAdapter {

    /**
     * Equal to the offsets past the hotel count at which getItemViewType places the remove-last
     * and remove-all rows.
     */
    public static final int INDEX_FILTER_REMOVE_LAST = 2;
    public static final int INDEX_FILTER_REMOVE_ALL = 3;

    // View types
    private static final int VIEW_TYPE_COUNT = 8;
    // for hotel lists (including header/footer)
    private static final int VIEW_TYPE_HOTEL = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_COMPLETE = 2;
    private static final int VIEW_TYPE_NO_RESULTS = 3;
    private static final int VIEW_TYPE_FILTER_TITLE = 4;
    private static final int VIEW_TYPE_FILTER_REMOVE_LAST = 5;
    private static final int VIEW_TYPE_FILTER_REMOVE_ALL = 6;
    /**
     * Number of filter rows added to getCount when a filter name is set; it is not itself a view
     * type.
     */
    private static final int VIEW_TYPE_FILTER_COUNT = 3;
    private static final int VIEW_TYPE_HOTEL_UNAVAILABLE = 7;

    private static final int BORDER_PIXELS = 1;

    private final Activity activity;
    private List<Hotel> model;
    private final File cacheDir;
    private boolean showLoadingRow;
    /**
     * Non-null means the three filter rows are present; its text fills the remove-last row.
     */
    private String lastFilterName;
    private SearchResultModel searchResult;
    private Geolocation currentLocation;

    public SearchResultListAdapter(SearchResultModel searchResult, Activity activity, File cacheDir) {
        this.activity = activity;
        this.cacheDir = cacheDir;
        model = searchResult.getSearchResult().getHotels();
        this.searchResult = searchResult;
        showLoadingRow = false;
        lastFilterName = null;
    }

    public void setLastFilterName(String lastFilterName) {
        this.lastFilterName = lastFilterName;
    }

    public void setCurrentLocation(Geolocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        int viewType = getItemViewType(position);

        // This type is only produced for position 0; a new wrapper is built on each bind because
        // only plain hotel rows keep one in the tag, and isFirst is passed as true.
        if (viewType == VIEW_TYPE_HOTEL_UNAVAILABLE) {
            row = inflateIfRequired(row, R.layout.ser_res_p_searchresultlist_hotel_unavailable, parent);

            TextView errorMessageLabel = (TextView) row.findViewById(R.id.search_res_list_hotel_unavailable_txt);
            String errorMessage = parent.getContext().getString(R.string.ser_lis_p_searchresultlist_hotel_not_available, model.get(position).getHotelName());
            errorMessageLabel.setText(errorMessage);

            SearchResultListItemView wrapper = new SearchResultListItemView(row);
            Hotel hotel = model.get(position);
            Hotel nextHotel = null;
            if (model.size() > position + 1) {
                nextHotel = model.get(position + 1);
            }
            fillHotelRow(wrapper, hotel, nextHotel, true);
        } else if (viewType == VIEW_TYPE_HOTEL) {

            SearchResultListItemView wrapper;
            // Plain hotel rows keep their wrapper in the row's tag, so recycled rows skip the view
            // lookups; the list only hands back a row of the same view type.
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                row = inflater.inflate(R.layout.ser_res_p_searchresultrow, parent, false);
                wrapper = new SearchResultListItemView(row);
                row.setTag(wrapper);
            } else {
                wrapper = (SearchResultListItemView) row.getTag();
            }
            Hotel hotel = model.get(position);
            Hotel nextHotel = null;
            if (model.size() > position + 1) {
                nextHotel = model.get(position + 1);
            }
            // isFirst decides whether showDividers may show the large top green divider.
            fillHotelRow(wrapper, hotel, nextHotel, position == 0);
        } else if (viewType == VIEW_TYPE_LOADING) {
            row = inflateIfRequired(row, R.layout.ser_res_p_searchresultrow_loading, parent);
        } else if (viewType == VIEW_TYPE_COMPLETE) {
            row = inflateIfRequired(row, R.layout.ser_res_p_searchresultrow_complete, parent);
        } else if (viewType == VIEW_TYPE_NO_RESULTS) {
            row = inflateIfRequired(row, R.layout.ser_res_p_searchresultlist_no_hotels_available, parent);
            fillNoAvailableHotelRow(row);
        } else if (viewType == VIEW_TYPE_FILTER_TITLE) {
            row = inflateIfRequired(row, R.layout.ser_res_p_searchresultrow_filters_title, parent);
        } else if (viewType == VIEW_TYPE_FILTER_REMOVE_LAST) {
            row = inflateIfRequired(row, R.layout.ser_res_p_searchresultrow_filters_removelast, parent);
            TextView filterName = (TextView) row.findViewById(R.id.ser_res_p_filters_title);
            filterName.setText(lastFilterName);
        } else if (viewType == VIEW_TYPE_FILTER_REMOVE_ALL) {
            row = inflateIfRequired(row, R.layout.ser_res_p_searchresultrow_filters_removeall, parent);
        }

        return row;
    }

    public void setShowLoadingRow(boolean showLoadingRow) {
        this.showLoadingRow = showLoadingRow;
        // Notifies so that the status row is rebuilt as loading or complete.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one status row after the hotels, or gives a single row when there are none; 10
        // hotels with a filter name give 10 + 1 + 3 = 14 rows.
        int length = Validation.notEmpty(model) ? model.size() + 1 : 1;

        if (lastFilterName != null) {
            length += VIEW_TYPE_FILTER_COUNT;
        }

        return length;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;

        // Status and filter rows have a null item here and an id of -1 below.
        if (Validation.notEmpty(model) && position < model.size()) {
            item = model.get(position);
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        long id = -1;

        if (Validation.notEmpty(model) && position < model.size()) {
            id = model.get(position).getHotelId();
        }

        return id;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int modelSize = 0;

        if (null != model) {
            modelSize = model.size();
        }

        // Hotel rows are enabled and the status row is not; with filters shown, positions past
        // modelSize + 1 are enabled too, so with 5 hotels positions 0 to 4 are enabled, 5 (status)
        // and 6 (title) are disabled, and 7 and 8 are enabled.
        boolean result = position < modelSize;

        if (lastFilterName != null && (position > (modelSize + 1))) {
            result = true;
        }

        return result;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_HOTEL;

        int modelSize = 0;
        if (null != model) {
            modelSize = model.size();
        }
        // Only position 0 is checked for unavailability; an unavailable hotel at any other
        // position gets a normal hotel row.
        if ((position == 0) && Validation.notEmpty(model) && model.get(position).isUnavailable()) {
            viewType = VIEW_TYPE_HOTEL_UNAVAILABLE;
        } else if (position >= modelSize) {
            if (lastFilterName == null) {
                viewType = getLoadingOrCompleteViewType();
            } else if (position == modelSize) {
                viewType = getLoadingOrCompleteViewType();
            } else if (position == modelSize + 1) {
                viewType = VIEW_TYPE_FILTER_TITLE;
            } else if (position == modelSize + 2) {
                viewType = VIEW_TYPE_FILTER_REMOVE_LAST;
            } else if (position == modelSize + 3) {
                return VIEW_TYPE_FILTER_REMOVE_ALL;
            }
        }
        return viewType;
    }

    /**
     * Reuses convertView when given, otherwise inflates without attaching so the list view can add
     * the row; no tag or wrapper is set.
     */
    private View inflateIfRequired(View currentRow, int layout, final ViewGroup parent) {
        View row = currentRow;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layout, parent, false);
        }
        return row;
    }

    private void fillHotelRow(SearchResultListItemView wrapper, Hotel hotel, Hotel nextHotel, boolean isFirst) {
        wrapper.getTitle().setText(hotel.getHotelName());
        String sortOrder = searchResult.getSearchResult().getSortOrder();
        // The location must be set before setHotel, which reads it while filling the distance
        // line.
        wrapper.getPrice().setCurrentLocation(currentLocation);
        wrapper.getPrice().setHotel(hotel, sortOrder);

        showPromoDescription(wrapper, hotel);
        showDividers(wrapper, hotel, nextHotel, isFirst);

        // Without a rating the number is cleared and the label changes to the no-rating text, so a
        // recycled row does not keep the previous hotel's rating.
        if (hotel.getGuestReviewRating() != null) {
            wrapper.getGuestRating().setText(hotel.getGuestReviewRating().toString());
            wrapper.getGuestRatingText().setText(R.string.ser_for_p_searchresult_row_guest_rating);
        } else {
            wrapper.getGuestRating().setText("");
            wrapper.getGuestRatingText().setText(R.string.ser_lis_p_searchresultlist_no_guest_rating);
        }

        // A missing star rating shows as zero stars.
        float rating = 0;
        if (hotel.getStarRating() != null) {
            rating = hotel.getStarRating().floatValue();
        }
        wrapper.getStars().setRating(rating);

        // The cache directory and the border-trimming parameters are set before setImage is called
        // with the hotel's absolute thumbnail URL.
        wrapper.getHotelImage().setCacheDirectory(cacheDir);
        ImageTransformerParameters p = new ImageTransformerParameters();
        p.setRemoveBorderPixels(BORDER_PIXELS);

        wrapper.getHotelImage().setCurrentParameters(p);
        wrapper.getHotelImage().setImage(getHotelUrl(hotel));
    }

    private void showPromoDescription(SearchResultListItemView wrapper, Hotel hotel) {
        if (Validation.notEmpty(hotel.getPromoPriceDescription())) {
            wrapper.getOfferDescription().setVisibility(View.VISIBLE);
            wrapper.getOfferDescriptionText().setText(hotel.getPromoPriceDescription());
        } else {
            wrapper.getOfferDescription().setVisibility(View.GONE);
        }
    }

    private void showDividers(SearchResultListItemView wrapper, Hotel hotel, Hotel nextHotel, boolean isFirst) {

        // Reset first because rows are reused; it is shown again only for the first row when that
        // hotel has a promotion and the next one does not.
        wrapper.getDividerGreenLargeTop().setVisibility(View.GONE);

        // The next hotel's promotion is checked first: a promo hotel after this one gives the thin
        // green divider whatever this row is, otherwise a promo on this hotel gives the large
        // green one, otherwise grey. A plain hotel followed by a promo hotel therefore gets thin
        // green.
        if (isHotelPromoPrice(nextHotel)) {
            wrapper.getDividerGreen().setVisibility(View.VISIBLE);
            wrapper.getDividerGreenLarge().setVisibility(View.GONE);
            wrapper.getDividerGrey().setVisibility(View.GONE);
        } else if (isHotelPromoPrice(hotel)) {
            wrapper.getDividerGreen().setVisibility(View.GONE);
            wrapper.getDividerGreenLarge().setVisibility(View.VISIBLE);
            wrapper.getDividerGrey().setVisibility(View.GONE);
            if (isFirst) {
                wrapper.getDividerGreenLargeTop().setVisibility(View.VISIBLE);
            }
        } else {
            wrapper.getDividerGreen().setVisibility(View.GONE);
            wrapper.getDividerGreenLarge().setVisibility(View.GONE);
            wrapper.getDividerGrey().setVisibility(View.VISIBLE);
        }
    }


    /**
     * A hotel counts as a promotion if any of the promo description, promo price or low-rate promo
     * price is non-empty; a null hotel, as passed after the last row, does not.
     */
    private boolean isHotelPromoPrice(Hotel hotel) {
        return hotel != null && (Validation.notEmpty(hotel.getPromoPriceDescription())
                || Validation.notEmpty(hotel.getPromoPrice())
                || Validation.notEmpty(hotel.getLowRatePromoPrice()));
    }

    private String getHotelUrl(Hotel hotel) {
        return URLStringUtil.toAbsoluteHotelImageUrl(hotel.getThumbnailUrl());
    }

    private int getLoadingOrCompleteViewType() {
        int viewType;
        // A list holding exactly one hotel that is unavailable is treated as having no results,
        // the same as a null or empty list; otherwise the loading flag picks loading or complete.
        if (Validation.empty(model)
                || (model.size() == 1 && model.get(0).isUnavailable())) {
            viewType = VIEW_TYPE_NO_RESULTS;
        } else {
            if (showLoadingRow) {
                viewType = VIEW_TYPE_LOADING;
            } else {
                viewType = VIEW_TYPE_COMPLETE;
            }
        }
        return viewType;
    }

    private void fillNoAvailableHotelRow(View row) {
        SearchResultListNoResultsItemView view = new SearchResultListNoResultsItemView(row);
        // For the single-unavailable-hotel case this shows the change-criteria text and a search
        // button wired to BackToSearchOnClickListener with the search params, and hides the
        // divider; for an empty result it hides both and shows the divider.
        if (Validation.notEmpty(model) && model.size() == 1 && model.get(0).isUnavailable()) {
            view.getChangeCriteriaText().setVisibility(View.VISIBLE);
            view.getSearchButton().setVisibility(View.VISIBLE);
            view.getDividerView().setVisibility(View.GONE);
            view.getSearchButton().setOnClickListener(new BackToSearchOnClickListener(activity, searchResult.getSearchParams()));
        } else {
            view.getChangeCriteriaText().setVisibility(View.GONE);
            view.getSearchButton().setVisibility(View.GONE);
            view.getDividerView().setVisibility(View.VISIBLE);
        }
    }
}
