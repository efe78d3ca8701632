/*
 * Looks up each widget of the reservation details screen once from the window and keeps it in a
 * public final field, so a presenter can fill the screen without looking views up again. Fields
 * typed as plain View are stored without a cast, so any widget class may sit under those ids;
 * every other field is cast and must match the layout.
 */
package com.norbevia.android.modules.reservation.details.view;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.image.LoaderImageView;

/**
 * The views of the reservation details screen.
 */
public class ReservationDetailsViews {

    public final View progressIndicator;

    public final TextView confirmationNumberText;

    public final TextView statusView;

    public final View rewardsLayout;

    public final TextView rewardsText;

    public final TextView hotelNameText;

    public final TextView addressText;

    public final RatingBar starRatingBar;

    public final TextView guestRatingText;

    public final RatingBar guestRatingBar;

    public final TextView phoneNumberText;

    public final LoaderImageView mapImage;

    public final View mapButton;

    public final TextView checkIn;

    public final TextView checkOut;

    public final TextView roomType;

    public final TextView totalPrice;

    public final View cancellationPolicyButton;

    public final View cancellationLayout;

    public final View cancelReservationButton;

    public final View changeReservationButton;

    public final View writeReviewButton;

    public final ImageView samsungWalletButton;

    public final View lastUpdatedLayout;

    public final TextView lastUpdatedText;

    /**
     * Call this only after the window's content view is set. Window.findViewById searches the
     * installed view hierarchy and returns null for an id it does not find, so a call made earlier
     * leaves null fields. Each cast throws ClassCastException if the layout puts a different
     * widget class under that id.
     */
    public ReservationDetailsViews(Window window) {
        progressIndicator = window.findViewById(R.id.res_det_p_progress);
        confirmationNumberText = (TextView) window.findViewById(R.id.res_det_p_confirmation_number);
        statusView = (TextView) window.findViewById(R.id.res_det_p_status);
        rewardsLayout = window.findViewById(R.id.res_det_p_rewards_layout);
        rewardsText = (TextView) window.findViewById(R.id.res_det_p_rewards_text);
        hotelNameText = (TextView) window.findViewById(R.id.res_det_p_hotel_name);
        addressText = (TextView) window.findViewById(R.id.res_det_p_address);
        starRatingBar = (RatingBar) window.findViewById(R.id.res_det_p_star_rating);
        guestRatingText = (TextView) window.findViewById(R.id.res_det_p_guest_rating_text);
        guestRatingBar = (RatingBar) window.findViewById(R.id.res_det_p_guest_rating_bar);
        phoneNumberText = (TextView) window.findViewById(R.id.res_det_p_phone_number);
        // The layout must use the LoaderImageView widget class for this id, not a plain ImageView,
        // or the cast fails.
        mapImage = (LoaderImageView) window.findViewById(R.id.res_det_p_map_image);
        mapButton = window.findViewById(R.id.res_det_p_map_button);
        checkIn = (TextView) window.findViewById(R.id.res_det_p_check_in);
        checkOut = (TextView) window.findViewById(R.id.res_det_p_check_out);
        roomType = (TextView) window.findViewById(R.id.res_det_p_room_type);
        totalPrice = (TextView) window.findViewById(R.id.res_det_p_total_price);
        cancellationPolicyButton = window.findViewById(R.id.res_det_p_cancellation_policy_button);
        cancellationLayout = window.findViewById(R.id.res_det_p_cancellation_layout);
        cancelReservationButton = window.findViewById(R.id.res_det_p_cancel_reservation_button);
        changeReservationButton = window.findViewById(R.id.res_det_p_change_reservation_button);
        writeReviewButton = window.findViewById(R.id.res_det_p_write_review_button);
        samsungWalletButton = (ImageView) window.findViewById(R.id.res_det_p_samsung_wallet_button);
        lastUpdatedLayout = window.findViewById(R.id.res_det_p_last_updated_layout);
        lastUpdatedText = (TextView) window.findViewById(R.id.res_det_p_last_updated_text);
    }
}
