/*
 * Looks up the hotel filter screen's widgets once by resource id from a Window and exposes them
 * through getters. Presenter code such as SearchFilterViewHelper can then read and reset the
 * controls without doing its own lookups. That helper uses the search text, the five star
 * checkboxes, the two sliders and the deals-only checkbox.
 */
package com.norbevia.android.modules.search.filter.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.CheckBoxCenter;

public class SearchHotelFiltersView {
    private final ImageButton home;
    /**
     * Its text is compared with the stored hotel name to drive the hotel name filter;
     * clearBaseFilters sets it to the empty string.
     */
    private final EditText searchText;
    /**
     * SearchFilterViewHelper maps the five star checkboxes, in order, to getStarRating1 through
     * getStarRating5.
     */
    private final CheckBoxCenter starRating1;
    private final CheckBoxCenter starRating2;
    private final CheckBoxCenter starRating3;
    private final CheckBoxCenter starRating4;
    private final CheckBoxCenter starRating5;
    /**
     * Progress 0 means no price cap; SearchFilterViewHelper multiplies any other progress by the
     * search result's max price multiplier.
     */
    private final SeekBar maxPrice;
    /**
     * SearchFilterViewHelper reads this slider inverted, subtracting its progress from the guest
     * rating upper bound; progress 0 means no minimum.
     */
    private final SeekBar minRating;
    private final ListView searchOptions;
    /**
     * Unchecked means no deals-only filter, and the helper then stores false rather than null.
     */
    private final CheckBox dealsOnlyToggle;
    private final ViewGroup landmarks;
    private final TextView landmarksSubtitle;
    private final ViewGroup landmarksDivider;
    private final ViewGroup moreFilters;
    private final TextView moreFiltersSubtitle;
    private final ViewGroup moreFiltersDivider;
    private final TextView maxPriceFilterMaxValue;
    private final TextView maxPriceFilterTitle;

    
    /**
     * Must be built after the window's content holds these ids. findViewById returns null for a
     * missing id, which leaves that field null, and a view of another type makes its cast throw
     * ClassCastException. All fields are final, so the references stay fixed for this object's
     * lifetime even if the layout is replaced.
     */
    public SearchHotelFiltersView(Window window) {
        this.home = (ImageButton) window.findViewById(R.id.common_btn_home);
        this.searchText = (EditText) window.findViewById(R.id.txt_search_filter_freetext);
        this.starRating1 = (CheckBoxCenter) window.findViewById(R.id.star_rating_1);
        this.starRating2 = (CheckBoxCenter) window.findViewById(R.id.star_rating_2);
        this.starRating3 = (CheckBoxCenter) window.findViewById(R.id.star_rating_3);
        this.starRating4 = (CheckBoxCenter) window.findViewById(R.id.star_rating_4);
        this.starRating5 = (CheckBoxCenter) window.findViewById(R.id.star_rating_5);
        this.maxPrice = (SeekBar) window.findViewById(R.id.max_price_seeker);
        this.minRating = (SeekBar) window.findViewById(R.id.min_guestrating_seeker);
        this.searchOptions = (ListView) window.findViewById(R.id.ser_f_searchfilteroptions);
        this.dealsOnlyToggle = (CheckBox) window.findViewById(R.id.ser_f_searchfilter_dealsonly_btn);
        this.landmarks =  (ViewGroup) window.findViewById(R.id.ser_f_searchfilter_landmarks_btn);
        this.landmarksSubtitle = (TextView) window.findViewById(R.id.ser_f_searchfilter_landmarks_subtitle);
        this.landmarksDivider = (ViewGroup) window.findViewById(R.id.ser_f_searchfilter_landmarks_btn_divider);
        this.moreFilters =  (ViewGroup) window.findViewById(R.id.ser_f_searchfilter_more_btn);
        this.moreFiltersSubtitle = (TextView) window.findViewById(R.id.ser_f_searchfilter_more_subtitle);
        this.moreFiltersDivider = (ViewGroup) window.findViewById(R.id.ser_f_searchfilter_more_btn_divider);
        this.maxPriceFilterMaxValue =  (TextView) window.findViewById(R.id.ser_f_searchfilter_max_price_filter_value);
        this.maxPriceFilterTitle = (TextView) window.findViewById(R.id.ser_f_searchfilter_max_price_filter_label);
    }

    public ImageButton getHome() {
        return home;
    }

    public EditText getSearchText() {
        return searchText;
    }

    public CheckBoxCenter getStarRating1() {
        return starRating1;
    }

    public CheckBoxCenter getStarRating2() {
        return starRating2;
    }

    public CheckBoxCenter getStarRating3() {
        return starRating3;
    }

    public CheckBoxCenter getStarRating4() {
        return starRating4;
    }

    public CheckBoxCenter getStarRating5() {
        return starRating5;
    }

    public SeekBar getMaxPrice() {
        return maxPrice;
    }

    public SeekBar getMinRating() {
        return minRating;
    }

    public ListView getSearchOptions() {
        return searchOptions;
    }

    public CheckBox getDealsOnlyToggle() {
        return dealsOnlyToggle;
    }

    public ViewGroup getLandmarks() {
        return landmarks;
    }

    public TextView getLandmarksSubtitle() {
        return landmarksSubtitle;
    }
    
    public ViewGroup getLandmarksDivider() {
        return landmarksDivider;
    }
    
    public ViewGroup getMoreFilters() {
        return moreFilters;
    }

    public TextView getMoreFiltersSubtitle() {
        return moreFiltersSubtitle;
    }
    
    public ViewGroup getMoreFiltersDivider() {
        return moreFiltersDivider;
    }

    public TextView getMaxPriceFilterMaxValue() {
        return maxPriceFilterMaxValue;
    }
    
    public TextView getMaxPriceFilterTitle() {
        return maxPriceFilterTitle;
    }

}
