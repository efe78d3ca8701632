/*
 * Fills the hotel ratings screen and its review rows from model objects, through static methods
 * that a presenter calls with view holders. Scores arrive as strings: each is parsed with the
 * default locale's NumberFormat, scaled by ten onto a progress bar, and shown unchanged beside it.
 * setupGeneralReviewContent and setupNoReviewsContent switch between two opposite layouts. Each
 * review row has both a collapsed and an expanded form, and both are filled at bind time, so
 * setReviewItemSelected only swaps visibility.
 */
package com.norbevia.android.modules.hotel.ratings.presenter.viewhelper;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import com.norbevia.android.modules.hotel.ratings.view.HotelRatingsView;
import com.norbevia.android.modules.hotel.ratings.view.HotelReviewGroupHeaderView;
import com.norbevia.android.modules.hotel.ratings.view.HotelReviewItemView;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.common.model.review.GuestReviewItem;
import com.norbevia.common.model.review.GuestReviewOverview;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Helper class for setting up the view content for the hotel ratings/reviews page.
 */
public final class HotelRatingsViewHelper {

    private static final String REVIEW_TITLE_FORMAT = "\"%s\"";
    private static final String REVIEW_SUBTITLE_FORMAT = "%s (%s)";
    private static final String REVIEW_VALUE_FORMAT = "%.1f";
    /**
     * Scales a decimal score to integer bar progress, e.g. 4.5 becomes 45.
     */
    private static final int REVIEW_MULTIPLIER = 10;

    private HotelRatingsViewHelper() {
    }

    /**
     * Sets only the bottom hotel name; whether that label is visible is decided by the review
     * setup methods.
     */
    public static void setupGeneralContent(final HotelRatingsView view, final HotelDetailsContext hotelDetails) {
        view.getHotelNameBottom().setText(hotelDetails.getHotelDetails().getRoomRates().getHotelSummary().getHotelName());
    }

    /**
     * If any score fails to parse, the method stops there and only logs a warning, leaving earlier
     * bars filled and the visibility switch below not applied.
     */
    public static void setupGeneralReviewContent(final HotelRatingsView view, final GuestReviewOverview overview) {
        try {
            // The locale-aware parse reads the score with the device's decimal separator;
            // Math.round turns, say, 3.96 * 10 = 39.6 into 40.
            view.getCleanlinessBar().setProgress(Math.round(NumberFormat.getInstance(Locale.getDefault()).parse(overview.getCleanliness()).floatValue() * REVIEW_MULTIPLIER));
            view.getCleanlinessBarValue().setText(overview.getCleanliness());
            view.getHotelConditionBar().setProgress(Math.round(NumberFormat.getInstance(Locale.getDefault()).parse(overview.getHotelCondition()).floatValue() * REVIEW_MULTIPLIER));
            view.getHotelConditionBarValue().setText(overview.getHotelCondition());
            view.getHotelServiceBar().setProgress(Math.round(NumberFormat.getInstance(Locale.getDefault()).parse(overview.getHotelService()).floatValue() * REVIEW_MULTIPLIER));
            view.getHotelServiceBarValue().setText(overview.getHotelService());
            final Number overall = NumberFormat.getInstance(Locale.getDefault()).parse(overview.getOverall());
            // Appends the total count to the label's current text, e.g. "Overall" with 120 reviews
            // becomes "Overall (120)".
            view.getOverallBarLabel().setText(view.getOverallBarLabel().getText() + " (" + overview.getTotalCount() + ")");
            view.getOverallBar().setProgress(Math.round(overall.floatValue() * REVIEW_MULTIPLIER));
            view.getOverallBarValue().setText(overview.getOverall());

            // Recommended is an integer percentage, not a decimal score: the text before the first
            // '%' is trimmed and used as progress with no scaling, e.g. "87 %" gives 87.
            final String recommendedPercent = overview.getRecommendedPercent();
            final int percentPos = recommendedPercent.indexOf("%");
            final String recommendedNumber = recommendedPercent.substring(0, percentPos).trim();
            view.getRecommendedBar().setProgress(Integer.parseInt(recommendedNumber));
            view.getRecommendedBarValue().setText(recommendedPercent);
            view.getRoomComfortBar().setProgress(Math.round(NumberFormat.getInstance(Locale.getDefault()).parse(overview.getRoomComfort()).floatValue() * REVIEW_MULTIPLIER));
            view.getRoomComfortBarValue().setText(overview.getRoomComfort());

            // Reached only when every value parsed; the reverse of setupNoReviewsContent.
            view.getHotelNameTop().setVisibility(View.VISIBLE);
            view.getNoReview().setVisibility(View.GONE);
            view.getReviewBarsFragment().setVisibility(View.VISIBLE);
            view.getHotelNameBottom().setVisibility(View.VISIBLE);
        } catch (final ParseException pe) {
            Log.w(HotelRatingsViewHelper.class.getName(), "Couldn't format the overview values as number", pe);
        }
    }

    /**
     * Keeps the top hotel name but replaces the bars and bottom name with the no-reviews panel.
     */
    public static void setupNoReviewsContent(final HotelRatingsView view) {
        view.getHotelNameTop().setVisibility(View.VISIBLE);
        view.getNoReview().setVisibility(View.VISIBLE);
        view.getReviewBarsFragment().setVisibility(View.GONE);
        view.getHotelNameBottom().setVisibility(View.GONE);
    }

    /**
     * visible controls the whole group; inside it exactly one of the button and its progress bar
     * is shown, the progress bar when progressBarVisible is true.
     */
    public static void updateMoreReviewsState(final HotelRatingsView view, final boolean visible, final boolean progressBarVisible) {
        view.getMoreReviewsButtonGroup().setVisibility(visible ? View.VISIBLE : View.GONE);
        view.getMoreReviewsButton().setVisibility(progressBarVisible ? View.GONE : View.VISIBLE);
        view.getMoreReviewsProgressBar().setVisibility(progressBarVisible ? View.VISIBLE : View.GONE);
    }

    public static void setInitialProgressBarVisibility(final HotelRatingsView hotelRatingsView, final boolean visible) {
        hotelRatingsView.getInitialProgressBar().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setupReviewGroupContent(final HotelReviewGroupHeaderView view, final String groupTitle) {
        view.getGroupHeader().setText(groupTitle);
    }

    /**
     * Each text goes to both the Abbr and plain views of the row, e.g. subject Nice stay becomes
     * the title "Nice stay" in quotes, and the subtitle joins the medium-format posted date with
     * the trip type in parentheses.
     */
    public static void setupReviewItemContent(final HotelReviewItemView view, final GuestReviewItem item, final Context context) {
        final String title = String.format(REVIEW_TITLE_FORMAT, item.getSubject());
        view.getReviewTitleAbbr().setText(title);
        view.getReviewTitle().setText(title);
        final String subtitle = String.format(REVIEW_SUBTITLE_FORMAT, DateFormat.getMediumDateFormat(context).format(new Date(item.getPostedOn())), item.getTripType());
        view.getReviewSubtitleAbbr().setText(subtitle);
        view.getReviewSubtitle().setText(subtitle);
        view.getReviewTextAbbr().setText(item.getSummary());
        view.getReviewText().setText(item.getSummary());
        // One decimal place with the default locale's separator, e.g. 3.84 is shown as 3.8.
        view.getReviewValue().setText(String.format(REVIEW_VALUE_FORMAT, item.getRating()));
    }

    /**
     * Swaps which of the two pre-filled layouts is visible; no text is rebound.
     */
    public static void setReviewItemSelected(final HotelReviewItemView view, final boolean selected) {
        if (selected) {
            view.getReviewCollapsed().setVisibility(View.GONE);
            view.getReviewExpanded().setVisibility(View.VISIBLE);
        } else {
            view.getReviewExpanded().setVisibility(View.GONE);
            view.getReviewCollapsed().setVisibility(View.VISIBLE);
        }
    }
}
