/*
 * Looks up the views of the reservation details pane once from its root and keeps them in public
 * final fields, so binding code reaches each one directly. The hotel part is grouped in a nested
 * ReservationHotelViews built from the same root, and ReservationDetailsViewUtils shows and hides
 * the loading view, placeholder and details container through these fields.
 */
package com.norbevia.android.modules.tablet.reservation.list.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the tablet reservation details pane.
 */
public class ReservationDetailsViews {

    public final View loadingView;

    public final View placeholderView;

    public final ScrollView scrollView;

    /**
     * Hiding only this container leaves the loading and placeholder views as they were; their
     * visibility is set separately.
     */
    public final View detailsContainer;

    public final TextView confirmationNumber;

    public final TextView lastUpdated;

    public final TextView statusView;

    public final TextView rewardCount;

    public final TextView rewardLabel;

    public final TextView checkIn;

    public final TextView checkOut;

    public final TextView roomType;

    public final TextView totalPrice;

    public final TextView cancellationPolicy;

    public final ReservationHotelViews hotelViews;

    /**
     * Kept as a plain View: only View methods, such as click handling, are reachable through it.
     */
    public final View hotelActionView;

    /**
     * Typed as ImageView, unlike the review and change buttons, which are Buttons.
     */
    public final ImageView walletButton;

    public final Button reviewButton;

    public final Button changeButton;

    public ReservationDetailsViews(View mainView) {
        loadingView = mainView.findViewById(R.id.tab_res_det_p_loading);
        placeholderView = mainView.findViewById(R.id.tab_res_det_p_placeholder);
        scrollView = (ScrollView) mainView.findViewById(R.id.tab_res_det_p_scroll);
        detailsContainer = mainView.findViewById(R.id.tab_res_det_p_details_container);
        confirmationNumber = (TextView) mainView.findViewById(R.id.tab_res_det_p_confirmation_number);
        lastUpdated = (TextView) mainView.findViewById(R.id.tab_res_det_p_last_updated);
        statusView = (TextView) mainView.findViewById(R.id.tab_res_det_p_status);
        rewardCount = (TextView) mainView.findViewById(R.id.tab_res_det_p_reward_count);
        rewardLabel = (TextView) mainView.findViewById(R.id.tab_res_det_p_reward_label);
        checkIn = (TextView) mainView.findViewById(R.id.tab_res_det_p_check_in);
        checkOut = (TextView) mainView.findViewById(R.id.tab_res_det_p_check_out);
        roomType = (TextView) mainView.findViewById(R.id.tab_res_det_p_room_type);
        totalPrice = (TextView) mainView.findViewById(R.id.tab_res_det_p_total_price);
        cancellationPolicy = (TextView) mainView.findViewById(R.id.tab_res_det_p_cancellation_policy);
        // Built from the whole root, not from a sub-view, so the hotel ids are searched in the
        // same tree as every other field here.
        hotelViews = new ReservationHotelViews(mainView);
        hotelActionView = mainView.findViewById(R.id.tab_res_det_p_hotel_action);
        walletButton = (ImageView) mainView.findViewById(R.id.tab_res_det_p_wallet_button);
        reviewButton = (Button) mainView.findViewById(R.id.tab_res_det_p_review_button);
        changeButton = (Button) mainView.findViewById(R.id.tab_res_det_p_change_button);
    }
}
