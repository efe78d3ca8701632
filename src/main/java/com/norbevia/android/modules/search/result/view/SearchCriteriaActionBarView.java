/*
 * Builds the search-results header bar that shows the destination, the stay dates and the guest
 * count, and decides whether the edit-search button fits. The constructor inflates the layout into
 * this view, looks up the child views, reads width and padding dimensions, and creates a
 * SearchCriteriaPresenter with a date formatter built from a string resource. showSearchCriteria
 * fills the texts using the presenter's formatter and its view reference. On each measure pass,
 * the measured content width is compared with the available width, and the button is hidden and
 * the listener told when space runs short.
 */
package com.norbevia.android.modules.search.result.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.base.device.DensityUtil;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.common.SearchCriteriaPresenter;

import java.text.SimpleDateFormat;

/**
 * SRP header bar displays the current search criteria.
 */
public class SearchCriteriaActionBarView extends LinearLayout {

    private final TextView destinationText;

    private final TextView checkInDateText;

    private final TextView personCountText;

    private final TextView changeSearchButton;

    private final RelativeLayout contentWrapper;

    private final ImageView personImage;

    /**
     * Receives onCriteriaOverflow whenever a measure pass finds that the edit button does not fit.
     */
    private final SearchCriteriaListener listener;

    private final SearchCriteriaPresenter presenter;

    private final int horizontalPadding;

    private final int safetyPadding;

    /**
     * Width from DensityUtil for the context, read once in the constructor; this view never
     * refreshes it afterwards.
     */
    private final int availableWidth;

    private final int editButtonMaxWidth;

    public SearchCriteriaActionBarView(Context context, SearchCriteriaListener searchCriteriaListener) {
        super(context);
        listener = searchCriteriaListener;
        setBackgroundResource(R.drawable.ab_edit_menu_btn);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this LinearLayout, so the returned view is
        // this view itself and serves as the lookup root.
        View view = inflater.inflate(R.layout.ser_res_p_actionbar_search_criteria_indicator, this, true);

        contentWrapper = (RelativeLayout) view.findViewById(R.id.ser_res_p_criteria_indicator_main_content_wrapper);

        availableWidth = DensityUtil.getAvailableWidth(context);

        destinationText = (TextView) view.findViewById(R.id.ser_res_p_actionbar_search_criteria_dest_text);
        checkInDateText = (TextView) view.findViewById(R.id.ser_res_p_actionbar_search_criteria_checkin_date_text);

        personCountText = (TextView) view.findViewById(R.id.ser_res_p_actionbar_search_criteria_number_of_person);

        changeSearchButton = (TextView) view.findViewById(R.id.ser_res_p_actionbar_change_search_button);
        personImage = (ImageView) view.findViewById(R.id.ser_res_p_actionbar_person_img);

        String dateFormat = context.getString(R.string.ser_res_p_searchcriteria_indicator_date_format);
        // The pattern comes from a string resource, so the displayed date format follows whichever
        // resource set is active.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        String unknownDest = context.getString(R.string.ser_for_p_location_name);
        presenter = new SearchCriteriaPresenter(sdf, this, unknownDest);

        changeSearchButton.setText(getContext().getString(R.string.ser_res_p_actionbar_search_indicator_edit_text));
        // On tablets or in landscape the button is hidden from the start; no code in this class
        // makes it visible again.
        if (DensityUtil.isTablet(getContext()) || getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeSearchButton.setVisibility(GONE);
        }
        horizontalPadding = ActivityMenuHelper.getHorizontalPadding(context);
        safetyPadding = getContext().getResources().getDimensionPixelSize(R.dimen.srp_search_criteria_safety_padding);
        editButtonMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.srp_search_criteria_indicator_edit_button_maxWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must come first so that contentWrapper and changeSearchButton have
        // measured widths to read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int infoMsgWidth = contentWrapper.getMeasuredWidth();
        int actBtnWidth = changeSearchButton.getMeasuredWidth();
        int safeComponentWidth = infoMsgWidth + horizontalPadding;
        int minSafeFullContentWidth = safeComponentWidth + safetyPadding;

        // The button hides if it is wider than its maximum, or if the content plus both paddings
        // exceeds the available width; e.g. content 400 + horizontal padding 32 + safety padding
        // 16 = 448, which hides it when the available width is 440.
        boolean shouldHideEditBtn = ((actBtnWidth > editButtonMaxWidth) || (minSafeFullContentWidth > availableWidth));

        if (shouldHideEditBtn) {
            changeSearchButton.setVisibility(GONE);
            // This runs on every measure pass that meets the condition, so the listener can be
            // called more than once.
            listener.onCriteriaOverflow();
        }
    }

    public final void showSearchCriteria(SearchResultModel model) {
        // For a current-location search, the presenter's location name is shown instead of the
        // destination resolved in the search result.
        String destination = model.getSearchModel().getDestinationData().isCurrentLocation()
                ? presenter.locationName : model.getSearchResult().getResolvedDestination();
        presenter.view.destinationText.setText(destination);
        SearchModel searchModel = model.getSearchModel();
        // Check-in and check-out use the same formatter and are joined with " - ".
        String stayDates = presenter.dateFormat.format(searchModel.getCheckInDate()) + " - "
                + presenter.dateFormat.format(searchModel.getCheckOutDate());
        presenter.view.checkInDateText.setText(stayDates);
        SearchCriteriaActionBarView criteriaView = presenter.view;
        // The presenter computes the count from the search model, and it is shown as a plain
        // number.
        int numberOfPersons = SearchCriteriaPresenter.getNumberOfPersons(searchModel);
        criteriaView.personCountText.setText(String.valueOf(numberOfPersons));
    }

}
