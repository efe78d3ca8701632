/*
 * Lists guest reviews as one flat list of group headers and review rows, built from a growing list
 * of review groups. Each position is resolved through GuestReviewEntriesUtil: a String entry is a
 * header, and a GuestReviewItem entry is a review. Only review rows can be tapped, and at most one
 * of them is shown as selected. selectItem and addGuestReviews change that state and ask the list
 * to redraw.
 */
package com.norbevia.android.modules.hotel.ratings.presenter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.ratings.presenter.viewhelper.HotelRatingsViewHelper;
import com.norbevia.android.modules.hotel.ratings.view.HotelReviewGroupHeaderView;
import com.norbevia.android.modules.hotel.ratings.view.HotelReviewItemView;
import com.norbevia.common.model.review.GuestReviewGroups;
import com.norbevia.common.model.review.GuestReviewItem;
import com.norbevia.logic.modules.review.util.GuestReviewEntriesUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelRatingsAdapter extends BaseAdapter {

    /**
     * A value of -1 means that no row is selected.
     */
    private int selectedPosition = -1;

    private static final int VIEW_TYPE_REVIEW = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    private static final int VIEW_TYPE_COUNT = 2;

    private Activity activity;

    private final List<GuestReviewGroups> guestReviews;

    public HotelRatingsAdapter(Activity activity) {
        this.activity = activity;
        this.guestReviews = new ArrayList<GuestReviewGroups>();
    }

    /**
     * The count and each entry are worked out again from all the groups on each call, so added
     * groups show up with no other bookkeeping.
     */
    @Override
    public int getCount() {
        return GuestReviewEntriesUtil.getReviewEntriesCount(guestReviews);
    }

    @Override
    public Object getItem(int i) {
        return GuestReviewEntriesUtil.getReviewEntry(guestReviews, i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        Object reviewEntry = getItem(position);
        if (reviewEntry instanceof String) {
            result = this.createGroupHeader((String) reviewEntry, convertView);
        } else if (reviewEntry instanceof GuestReviewItem) {
            result = this.createReviewItem((GuestReviewItem) reviewEntry, convertView, this.selectedPosition == position);
        }
        return result;
    }

    /**
     * Two view types let the list hand createGroupHeader only views recycled from headers, and
     * createReviewItem only views recycled from review rows.
     */
    @Override
    public int getItemViewType(int position) {
        return this.getItem(position) instanceof String ? VIEW_TYPE_HEADER : VIEW_TYPE_REVIEW;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Returning false makes the list ask isEnabled for each row, so header rows cannot be tapped
     * or selected.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return this.getItemViewType(position) == VIEW_TYPE_REVIEW;
    }

    /**
     * This works as a toggle: selecting position 5 twice leaves no row selected, and selecting 7
     * then moves the highlight there. Because getView compares each row with this position, the
     * whole list is redrawn.
     */
    public void selectItem(int position) {
        if (this.selectedPosition == position) {
            this.selectedPosition = -1;
        } else {
            this.selectedPosition = position;
        }
        this.notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. Otherwise the groups are added after those already held, which
     * is how further pages build up.
     */
    public void addGuestReviews(GuestReviewGroups guestReviewGroups) {
        if (guestReviewGroups != null) {
            this.guestReviews.add(guestReviewGroups);
            this.notifyDataSetChanged();
        }
    }

    private View createGroupHeader(String groupName, View convertView) {
        View view = convertView;
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.hot_rat_p_hotelratings_review_group_header, null);
        }
        HotelReviewGroupHeaderView headerView = new HotelReviewGroupHeaderView(view);
        HotelRatingsViewHelper.setupReviewGroupContent(headerView, groupName);

        return view;
    }

    private View createReviewItem(GuestReviewItem reviewItem, View convertView, boolean isSelected) {
        View view = convertView;
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.hot_rat_p_hotelratings_review_item, null);
        }
        HotelReviewItemView itemView = new HotelReviewItemView(view);
        HotelRatingsViewHelper.setupReviewItemContent(itemView, reviewItem, this.activity);
        HotelRatingsViewHelper.setReviewItemSelected(itemView, isSelected);

        return view;
    }
}
