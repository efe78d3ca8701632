/*
 * Hands out the hero card's views by id for the code that binds the trip's data, plus two setters
 * that write text into the card directly. No view is cached: each getter runs findViewById on the
 * card again, so it reflects the current view tree and returns null when the layout lacks the id.
 * The nested holder groups the room description with the cancelled-part notice and searches the
 * same card, not a sub-view of it.
 */
package com.norbevia.android.presentation.trips.details.cards.hero.viewholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.cards.hero.view.CancellationPolicyView;

/**
 * The hero card's views (layout trp_det_hero_card).
 */
public class TripHeroCardViewHolder {

    /**
     * The room's description, with the notice of a cancelled part below it.
     */
    public static class RoomDescriptionHolder {

        private final View card;

        /**
         * Package-private, so code outside this package gets a holder only through
         * getRoomDescriptionHolder.
         */
        RoomDescriptionHolder(View card) {
            this.card = card;
        }

        public TextView getDescriptionView() {
            return card.findViewById(R.id.trp_det_hero_room_description);
        }

        public TextView getCancelledPartView() {
            return card.findViewById(R.id.trp_det_hero_cancelled_part);
        }
    }

    private final View card;

    public TripHeroCardViewHolder(View card) {
        this.card = card;
    }

    /**
     * Returns a new holder on each call; every holder wraps the same card, so two holders find the
     * same views.
     */
    public RoomDescriptionHolder getRoomDescriptionHolder() {
        return new RoomDescriptionHolder(card);
    }

    /**
     * Sets the text and then shows the notice; nothing in this class sets it back to hidden.
     */
    public void showCancelledPartText(String text) {
        TextView view = getRoomDescriptionHolder().getCancelledPartView();
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The total price; a tap on it opens the price breakdown.
     */
    public void setPrice(String price, View.OnClickListener breakdownListener) {
        // The listener replaces any earlier one on the price view, and setOnClickListener also
        // makes the view clickable.
        TextView view = card.findViewById(R.id.trp_det_hero_price);
        view.setText(price);
        view.setOnClickListener(breakdownListener);
    }

    /**
     * A Fresco SimpleDraweeView, so the hotel picture can be given as an image URI and loaded by
     * Fresco.
     */
    public SimpleDraweeView getHotelImageView() {
        return card.findViewById(R.id.trp_det_hero_hotel_image);
    }

    /**
     * Returned as the custom CancellationPolicyView, whose reset, setContent and
     * setContentVisibility drive the accordion text; the toggle below is a separate view.
     */
    public CancellationPolicyView getCancellationPolicyView() {
        return card.findViewById(R.id.trp_det_hero_cancellation_policy);
    }

    public TextView getCancellationPolicyToggle() {
        return card.findViewById(R.id.trp_det_hero_cancellation_policy_toggle);
    }

    public View getTaxiCardButton() {
        return card.findViewById(R.id.trp_det_hero_taxi_card_button);
    }

    public TextView getLocalAddressView() {
        return card.findViewById(R.id.trp_det_hero_local_address);
    }

    public TextView getWelcomeRewardsTextView() {
        return card.findViewById(R.id.trp_det_hero_welcome_rewards_text);
    }

    public View getWelcomeRewardsContainer() {
        return card.findViewById(R.id.trp_det_hero_welcome_rewards_container);
    }

    public TextView getTravellerNameView() {
        return card.findViewById(R.id.trp_det_hero_traveller_name);
    }

    public TextView getGuestNamesView() {
        return card.findViewById(R.id.trp_det_hero_guest_names);
    }

    public TextView getRoomCountView() {
        return card.findViewById(R.id.trp_det_hero_room_count);
    }

    public TextView getAdultCountView() {
        return card.findViewById(R.id.trp_det_hero_adult_count);
    }

    public TextView getChildCountView() {
        return card.findViewById(R.id.trp_det_hero_child_count);
    }

    public View getOptionsButton() {
        return card.findViewById(R.id.trp_det_hero_options_button);
    }

    public TextView getCheckInDateView() {
        return card.findViewById(R.id.trp_det_hero_check_in_date);
    }

    public TextView getCheckOutDateView() {
        return card.findViewById(R.id.trp_det_hero_check_out_date);
    }

    public TextView getUpcomingInfoView() {
        return card.findViewById(R.id.trp_det_hero_upcoming_info);
    }

    public TextView getCompletedLabelView() {
        return card.findViewById(R.id.trp_det_hero_completed_label);
    }

    public TextView getStatusView() {
        return card.findViewById(R.id.trp_det_hero_status);
    }

    /**
     * Each getter's declared type must match the layout's view class: the generic findViewById is
     * cast on return, so a mismatch throws ClassCastException here.
     */
    public TextView getConfirmationNumberView() {
        return card.findViewById(R.id.trp_det_hero_confirmation_number);
    }

    public TextView getHotelNameView() {
        return card.findViewById(R.id.trp_det_hero_hotel_name);
    }

    public TextView getAddressView() {
        return card.findViewById(R.id.trp_det_hero_address);
    }

    public View getMapView() {
        return card.findViewById(R.id.trp_det_hero_map);
    }

    public View getMapDivider() {
        return card.findViewById(R.id.trp_det_hero_map_divider);
    }

    public TextView getCheckInInstructionsView() {
        return card.findViewById(R.id.trp_det_hero_check_in_instructions);
    }

    public View getCheckInInstructionsButton() {
        return card.findViewById(R.id.trp_det_hero_check_in_instructions_button);
    }

    public RatingBar getStarRatingView() {
        return card.findViewById(R.id.trp_det_hero_star_rating);
    }

    public TextView getRatingTextView() {
        return card.findViewById(R.id.trp_det_hero_rating_text);
    }

    public TextView getHomeAwayNumberView() {
        return card.findViewById(R.id.trp_det_hero_homeaway_number);
    }

    public View getHomeAwayContainer() {
        return card.findViewById(R.id.trp_det_hero_homeaway_container);
    }

    public View getCopyAddressButton() {
        return card.findViewById(R.id.trp_det_hero_copy_address_button);
    }

    public View getCopyAddressContainer() {
        return card.findViewById(R.id.trp_det_hero_copy_address_container);
    }
}
