/*
 * Looks up every view of the hotel ratings screen once, from the activity window, and keeps them
 * in final fields behind getters so presenter helpers can fill and toggle them without repeated
 * lookups. The screen has three parts: loading and more-reviews indicators, the hotel name shown
 * above and below, and six score rows each made of a progress bar, a label and a value text.
 * Fields never change after construction, so the holder stays bound to the window it was built
 * from.
 */
package com.norbevia.android.modules.hotel.ratings.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbevia.android.R;

public class HotelRatingsView {

    /**
     * Typed as ViewGroup because only its visibility is toggled; if the found view is non-null but
     * of another type, the cast throws ClassCastException.
     */
    private final ViewGroup initialProgressBar;
    private final ViewGroup hotelNameTop;

    /**
     * The button and its progress bar sit inside this group, so hiding the group hides both, while
     * inside it one or the other is shown.
     */
    private final ViewGroup moreReviewsButtonGroup;
    private final TextView moreReviewsButton;
    private final ViewGroup moreReviewsProgressBar;

    /**
     * Receives the hotel name text and is hidden when the hotel has no reviews.
     */
    private final TextView hotelNameBottom;

    /**
     * Plain View references, since these two panels are only shown or hidden, and the helper
     * always sets them to opposite states.
     */
    private final View noReview;
    private final View reviewBarsFragment;

    /**
     * Each score row is a bar, a label and a value: the bar takes the score times ten as progress
     * and the value shows the raw score string, except recommended, whose bar takes the percentage
     * directly.
     */
    private final ProgressBar overallBar;
    private final TextView overallBarLabel;
    private final TextView overallBarValue;

    private final ProgressBar roomComfortBar;
    private final TextView roomComfortBarLabel;
    private final TextView roomComfortBarValue;

    private final ProgressBar hotelServiceBar;
    private final TextView hotelServiceBarLabel;
    private final TextView hotelServiceBarValue;

    private final ProgressBar hotelConditionBar;
    private final TextView hotelConditionBarLabel;
    private final TextView hotelConditionBarValue;

    private final ProgressBar cleanlinessBar;
    private final TextView cleanlinessBarLabel;
    private final TextView cleanlinessBarValue;

    private final ProgressBar recommendedBar;
    private final TextView recommendedBarLabel;
    private final TextView recommendedBarValue;

    /**
     * Window.findViewById searches the window's view hierarchy, so the content view must already
     * be set; a missing id yields null, which only fails later when a setter is called on it.
     */
    public HotelRatingsView(final Window window) {
        initialProgressBar = (ViewGroup) window.findViewById(R.id.hot_rat_p_hotelratings_initial_progress);
        hotelNameTop = (ViewGroup) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_name_top);
        moreReviewsButtonGroup = (ViewGroup) window.findViewById(R.id.hot_rat_p_hotelratings_more_reviews_btn_group);
        moreReviewsButton = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_more_reviews_btn);
        moreReviewsProgressBar = (ViewGroup) window.findViewById(R.id.hot_rat_p_hotelratings_more_reviews_progress);
        hotelNameBottom = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_name_bottom);
        noReview = window.findViewById(R.id.hot_rat_p_hotelratings_no_reviews_fragment);
        reviewBarsFragment = window.findViewById(R.id.hot_rat_p_hotelratings_bars_fragment);
        overallBar = (ProgressBar) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_overall_bar);
        overallBarLabel = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_overall_bar_label);
        overallBarValue = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_overall_bar_text);
        roomComfortBar = (ProgressBar) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_room_comfort_bar);
        roomComfortBarLabel = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_room_comfort_bar_label);
        roomComfortBarValue = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_room_comfort_bar_text);
        hotelServiceBar = (ProgressBar) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_hotel_service_bar);
        hotelServiceBarLabel = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_hotel_service_bar_label);
        hotelServiceBarValue = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_hotel_service_bar_text);
        hotelConditionBar = (ProgressBar) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_hotel_condition_bar);
        hotelConditionBarLabel = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_hotel_condition_bar_label);
        hotelConditionBarValue = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_hotel_condition_bar_text);
        cleanlinessBar = (ProgressBar) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_cleanliness_bar);
        cleanlinessBarLabel = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_cleanliness_bar_label);
        cleanlinessBarValue = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_hotel_cleanliness_bar_text);
        recommendedBar = (ProgressBar) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_recommended_bar);
        recommendedBarLabel = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_recommended_bar_label);
        recommendedBarValue = (TextView) window.findViewById(R.id.hot_rat_p_hotelratings_hotel_recommended_bar_text);
    }

    /**
     * Whole-screen loading indicator, shown or hidden through setInitialProgressBarVisibility.
     */
    public ViewGroup getInitialProgressBar() {
        return initialProgressBar;
    }

    public ViewGroup getHotelNameTop() {
        return hotelNameTop;
    }

    public ViewGroup getMoreReviewsButtonGroup() {
        return moreReviewsButtonGroup;
    }

    public TextView getMoreReviewsButton() {
        return moreReviewsButton;
    }

    public ViewGroup getMoreReviewsProgressBar() {
        return moreReviewsProgressBar;
    }

    public TextView getHotelNameBottom() {
        return hotelNameBottom;
    }

    public ProgressBar getOverallBar() {
        return overallBar;
    }

    /**
     * Its current text is the prefix onto which the helper appends the review count.
     */
    public TextView getOverallBarLabel() {
        return overallBarLabel;
    }

    public TextView getOverallBarValue() {
        return overallBarValue;
    }

    public ProgressBar getRoomComfortBar() {
        return roomComfortBar;
    }

    public TextView getRoomComfortBarLabel() {
        return roomComfortBarLabel;
    }

    public TextView getRoomComfortBarValue() {
        return roomComfortBarValue;
    }

    public ProgressBar getHotelServiceBar() {
        return hotelServiceBar;
    }

    public TextView getHotelServiceBarLabel() {
        return hotelServiceBarLabel;
    }

    public TextView getHotelServiceBarValue() {
        return hotelServiceBarValue;
    }

    public ProgressBar getHotelConditionBar() {
        return hotelConditionBar;
    }

    public TextView getHotelConditionBarLabel() {
        return hotelConditionBarLabel;
    }

    public TextView getHotelConditionBarValue() {
        return hotelConditionBarValue;
    }

    public ProgressBar getCleanlinessBar() {
        return cleanlinessBar;
    }

    public TextView getCleanlinessBarLabel() {
        return cleanlinessBarLabel;
    }

    public TextView getCleanlinessBarValue() {
        return cleanlinessBarValue;
    }

    /**
     * Progress here is a whole percentage, not a scaled score.
     */
    public ProgressBar getRecommendedBar() {
        return recommendedBar;
    }

    public TextView getRecommendedBarLabel() {
        return recommendedBarLabel;
    }

    public TextView getRecommendedBarValue() {
        return recommendedBarValue;
    }

    /**
     * Panel shown instead of the bars when there are no reviews.
     */
    public View getNoReview() {
        return noReview;
    }

    public View getReviewBarsFragment() {
        return reviewBarsFragment;
    }

}
