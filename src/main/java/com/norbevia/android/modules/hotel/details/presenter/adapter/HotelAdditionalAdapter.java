/*
 * Builds the list rows for a hotel's additional-information section and handles taps on them. The
 * constructor fixes an ordered list of row types once. It leaves out the facilities, know-before
 * and fees rows when their helper text is null, and every later lookup maps a position to a type
 * through that list. getView sends the title, actions and search rows to their own layouts and
 * every other type to a shared info layout, whose title and collapsible extra text are filled per
 * type. A tap either opens a details tab, shows or hides the extra text with an animation, or
 * starts the search form with a flagged copy of the search model.
 */
package com.norbevia.android.modules.hotel.details.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.details.presenter.viewhelper.AdditionalViewHelper;
import com.norbevia.android.modules.hotel.details.view.DetailsAdditionalInfoRowView;
import com.norbevia.android.modules.hotel.details.view.DetailsAdditionalSearchRowView;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.common.model.details.HotelSummary;

import java.util.ArrayList;
import java.util.List;

public class HotelAdditionalAdapter extends HotelDetailsAdapterSection {

    private final Activity activity;
    private final HotelDetailsRemoteResult model;
    /**
     * Not final: goToChangeDetails replaces it with a flagged copy, and fillSearch reads whichever
     * copy is current.
     */
    private SearchModel searchModel;
    /**
     * Ordered row types fixed by the constructor. Its size drives getCount and getViewTypeCount,
     * and getRowType indexes it by list position.
     */
    private List<RowType> rows;

    public HotelAdditionalAdapter(Activity activity, HotelDetailsRemoteResult model, SearchModel searchModel) {
        super();
        this.activity = activity;
        this.model = model;
        this.searchModel = searchModel;
        // Capacity is the number of enum constants, an upper bound on how many rows can be added.
        this.rows = new ArrayList<HotelAdditionalAdapter.RowType>(RowType.values().length);

        rows.add(RowType.TITLE);
        rows.add(RowType.GUEST_RATING);
        rows.add(RowType.POINTS_OF_INTEREST);
        // Optional rows are added only when the helper returns non-null text, so later positions
        // shift. With no facilities and no fees, the rows are TITLE, GUEST_RATING,
        // POINTS_OF_INTEREST, KNOW_BEFORE, CANCELLATION, ACTIONS and SEARCH, seven in all, and
        // CANCELLATION sits at position 4.
        String facilities = AdditionalViewHelper.getFacilities(model);
        if (facilities != null) {
            rows.add(RowType.FACILITIES);
        }
        String know = AdditionalViewHelper.getKnowBeforeYouGo(model);
        if (know != null) {
            rows.add(RowType.KNOW_BEFORE);
        }
        rows.add(RowType.CANCELLATION);
        String fees = AdditionalViewHelper.getFees(model);
        if (fees != null) {
            rows.add(RowType.FEES);
        }
        rows.add(RowType.ACTIONS);
        rows.add(RowType.SEARCH);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        RowType type = getRowType(position);
        if (RowType.GUEST_RATING.equals(type)) {
            HotelDetailsTabsActivity.launch(activity, HotelDetailsTab.RATINGS);
        } else if (RowType.POINTS_OF_INTEREST.equals(type)) {
            HotelDetailsTabsActivity.launch(activity, HotelDetailsTab.MAP);
        } else if (RowType.FACILITIES.equals(type)) {
            toggleExtraLayout(v);
        } else if (RowType.KNOW_BEFORE.equals(type)) {
            toggleExtraLayout(v);
        } else if (RowType.CANCELLATION.equals(type)) {
            toggleExtraLayout(v);
        } else if (RowType.FEES.equals(type)) {
            toggleExtraLayout(v);
        } else if (RowType.SEARCH.equals(type)) {
            goToChangeDetails();
        }
    }

    /**
     * Wraps the clicked row and reads the current visibility of its extra text to choose a
     * direction. GONE means expand with the add animation; any other state means collapse with the
     * remove animation.
     */
    private void toggleExtraLayout(View v) {
        final DetailsAdditionalInfoRowView view = new DetailsAdditionalInfoRowView(v);
        int animId;
        final int newVisibility;
        if (view.getExtraText().getVisibility() == View.GONE) {
            animId = R.anim.add_item;
            newVisibility = View.VISIBLE;
        } else {
            animId = R.anim.remove_item;
            newVisibility = View.GONE;
        }
        Animation anim = AnimationUtils.loadAnimation(activity, animId);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final visibility is applied only when the animation ends, so a collapsing
                // view stays on screen while its remove animation plays.
                view.getExtraText().setVisibility(newVisibility);
            }
        });

        // Forced visible before starting so either animation can be seen. For a collapse, it stays
        // visible until onAnimationEnd sets GONE.
        view.getExtraText().setVisibility(View.VISIBLE);
        view.getExtraText().startAnimation(anim);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        RowType type = getRowType(position);
        switch (type) {
        case TITLE:
            row = fillTitle(convertView);
            break;
        case ACTIONS:
            row = fillActions(convertView);
            break;
        case SEARCH:
            row = fillSearch(convertView);
            break;
        default:
            row = fillInfo(convertView, position);
        }
        return row;
    }

    /**
     * Title and actions rows are static layouts with nothing to bind, so a recycled view is
     * returned unchanged.
     */
    private View fillTitle(View convertView) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.hot_det_p_row_additional_title, null);
        }
        return row;
    }

    private View fillActions(View convertView) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.hot_det_p_row_additional_actions, null);
        }
        return row;
    }

    private View fillSearch(View convertView) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.hot_det_p_row_additional_search, null);
        }

        // Search text is rebound on every call so it reflects the current searchModel, including
        // the copy made by goToChangeDetails.
        DetailsAdditionalSearchRowView view = new DetailsAdditionalSearchRowView(row);

        String details = AdditionalViewHelper.getSearchDetails(activity, searchModel);
        view.getSearchDetails().setText(details);
        String date = AdditionalViewHelper.getSearchDate(searchModel);
        view.getSearchDates().setText(date);

        return row;
    }

    private View fillInfo(View convertView, int position) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.hot_det_p_row_additional, null);
        }

        RowType type = getRowType(position);
        DetailsAdditionalInfoRowView view = new DetailsAdditionalInfoRowView(row);
        // The hotel summary is fetched for every info row, though only the guest-rating case reads
        // it.
        HotelSummary hotel = model.getRoomRates().getHotelSummary();
        switch (type) {
        case GUEST_RATING:
            fillGuestRating(view, hotel);
            break;
        case POINTS_OF_INTEREST:
            view.getTitle().setText(R.string.hot_p_details_additional_nearby);
            break;
        case FACILITIES:
            view.getTitle().setText(R.string.hot_p_details_additional_facilities);
            break;
        case KNOW_BEFORE:
            view.getTitle().setText(R.string.hot_p_details_additional_know);
            break;
        case CANCELLATION:
            view.getTitle().setText(R.string.hot_p_details_additional_cancellation);
            break;
        case FEES:
            view.getTitle().setText(R.string.hot_p_details_additional_tandc);
            break;
        default:
            // Reached for any type not listed here. getView keeps TITLE, ACTIONS and SEARCH away,
            // and T_AND_C is never added to rows.
            throw new RuntimeException("Unknown RowType.");
        }
        setExtraText(type, view, hotel);
        return row;
    }

    /**
     * Body text comes from the helper as HTML, trimmed before parsing, and a null result leaves
     * the extra text as it was. CANCELLATION gets a fixed resource notice and returns early.
     * GUEST_RATING and POINTS_OF_INTEREST set no body text.
     */
    private void setExtraText(RowType type, DetailsAdditionalInfoRowView view, HotelSummary hotel) {
        String extraText = null;
        switch (type) {
        case GUEST_RATING:
            fillGuestRating(view, hotel);
            break;
        case POINTS_OF_INTEREST:
            view.getTitle().setText(R.string.hot_p_details_additional_nearby);
            break;
        case FACILITIES:
            view.getTitle().setText(R.string.hot_p_details_additional_facilities);
            extraText = AdditionalViewHelper.getFacilities(model);
            break;
        case KNOW_BEFORE:
            view.getTitle().setText(R.string.hot_p_details_additional_know);
            extraText = AdditionalViewHelper.getKnowBeforeYouGo(model);
            break;
        case CANCELLATION:
            view.getTitle().setText(R.string.hot_p_details_additional_cancellation);
            view.getExtraText().setText(R.string.hot_p_details_additional_cancellation_notice_varying_by_room);
            return;
        case FEES:
            view.getTitle().setText(R.string.hot_p_details_additional_tandc);
            extraText = AdditionalViewHelper.getFees(model);
            break;
        default:
            throw new RuntimeException("Unknown RowType.");
        }

        if (extraText != null) {
            view.getExtraText().setText(Html.fromHtml(extraText.trim()));
        }
    }

    private void fillGuestRating(DetailsAdditionalInfoRowView view, HotelSummary hotel) {
        // A non-null rating is formatted into the rating string resource; otherwise the no-rating
        // text is shown as the title.
        if (hotel.getGuestRatingValue() != null && activity.getString(R.string.hot_p_details_additional_rating) != null) {
            String title = activity.getString(R.string.hot_p_details_additional_rating, hotel.getGuestRatingValue());
            view.getTitle().setText(title);
        } else {
            view.getTitle().setText(R.string.ser_lis_p_searchresultlist_no_guest_rating);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the title row is disabled, so it never reports clicks.
        return !RowType.TITLE.equals(getRowType(position));
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row, matching getItemViewType returning the position, so types run
        // from 0 to size minus one.
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private RowType getRowType(int position) {
        // Throws IndexOutOfBoundsException for a position outside rows.
        return rows.get(position);
    }

    private enum RowType {
        TITLE, GUEST_RATING, POINTS_OF_INTEREST, FACILITIES, KNOW_BEFORE, CANCELLATION, T_AND_C, ACTIONS, SEARCH, FEES;
    }

    private void goToChangeDetails() {
        // Replaces the field with a copy flagged as coming from change details before sending it,
        // so the flag also carries into later taps and search-row binds.
        searchModel = new SearchModelBuilder(searchModel).setFromChangeDetails(true).build();

        Intent intent = new Intent(activity, SearchFormActivity.class);
        intent.putExtra(IntentExtraKey.SEARCH_RESULT_HOTEL_ID.getKey(), model.getHotelId());
        intent.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
        activity.startActivity(intent);
    }
}
