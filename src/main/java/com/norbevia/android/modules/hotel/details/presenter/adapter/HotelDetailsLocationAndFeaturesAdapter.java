/*
 * Shows a single row with the hotel overview text, which expands and collapses on request, plus
 * the check-in policy text and list. The overview HTML is parsed once in the constructor, with an
 * empty result as fallback. getView binds everything only when it inflates a new row and keeps the
 * row helper in a field. onContentClick and setContentSmall rely on that field, so getView must
 * run before a content click is handled.
 */
package com.norbevia.android.modules.hotel.details.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.details.view.LocationAndFeaturesView;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.common.util.Validation;

public class HotelDetailsLocationAndFeaturesAdapter extends HotelDetailsAdapterSection {

    private final Activity activity;
    private final HotelDetailsRemoteResult model;
    /**
     * Parsed once; a missing description or an empty overview yields an empty Spanned rather than
     * null.
     */
    private final Spanned details;
    private LocationAndFeaturesView view;

    public HotelDetailsLocationAndFeaturesAdapter(Activity activity, HotelDetailsRemoteResult model) {
        super();
        this.activity = activity;
        this.model = model;
        
        if (model.getDescription() != null && Validation.notEmpty(model.getDescription().getOverview())) {

            this.details = Html.fromHtml(model.getDescription().getOverview().trim());
        } else {
            this.details = Html.fromHtml("");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.hot_det_p_location_and_features, null);
            view = new LocationAndFeaturesView(row);
            // All binding happens inside this branch, so a recycled convertView is returned as it
            // is.
            setDetails();

            // Each link of the chain is checked before use. The free text and the list are then
            // set independently, so either can appear without the other.
            if (Validation.notEmpty(model) && Validation.notEmpty(model.getDescription())
                    && Validation.notEmpty(model.getDescription().getNotifications())
                    && Validation.notEmpty(model.getDescription().getNotifications().getCheckInPolicy())) {
                if (Validation.notEmpty(model.getDescription().getNotifications().getCheckInPolicy().getFreeTextBlock())) {
                    view.getCheckin().setText(
                            Html.fromHtml(model.getDescription().getNotifications().getCheckInPolicy().getFreeTextBlock()));
                }
                if (Validation.notEmpty(model.getDescription().getNotifications().getCheckInPolicy().getListElements())) {
                    view.getCheckinList().setAdapter(
                            new HotelDetailsCheckInPolicyAdapter(activity, model.getDescription().getNotifications()
                                    .getCheckInPolicy().getListElements()));
                }

            }
        }
        return row;
    }

    private void setDetails() {
        view.getContent().setText(details);
        view.getContent().setVisibility(View.VISIBLE);
        setContentSmall();
    }

    /**
     * Flips the content between expanded and collapsed, then updates the small view to match the
     * new state.
     */
    public void onContentClick(View v) {
        if (view.getContent().isExpanded()) {
            view.getContent().collapse();
        } else {
            view.getContent().expand();
        }
        setContentSmall();
    }

    private void setContentSmall() {
        // The small view is hidden while the content is expanded and shown while it is collapsed.
        if (view.getContent().isExpanded()) {
            view.getContentSmall().setVisibility(View.GONE);
        } else {
            view.getContentSmall().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
