/*
 * Fills the reservation details screen from a ReservationDetails model and wires its buttons.
 * bindViewFromModel hands the model to four private steps, each writing one group of widgets in
 * ReservationDetailsView: booking and room data with the rewards banner, hotel data with the guest
 * rating, price, and dates. The hotel bitmap and every click listener go through separate public
 * methods; each touches a different widget, so they can be called before or after binding in any
 * order.
 */
package com.norbevia.android.modules.reservation.details.presenter.viewhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.RatingBar;

import com.norbevia.android.R;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.reservation.details.view.ReservationDetailsView;
import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationDates;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationPrice;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;

import java.text.NumberFormat;
import java.util.Locale;

public final class  ReservationDetailsViewHelper {

    /**
     * One scale for the guest rating, used both as the maximum in the rating text and as the star
     * count of the rating bar.
     */
    private static final int BASE_GUEST_RATING_MAX = 5;

    private ReservationDetailsViewHelper() {
    }

    /**
     * The helpers dereference the room, hotel, price and dates parts without checks, so a model
     * missing any of them stops binding partway with a NullPointerException.
     */
    public static void bindViewFromModel(final ReservationDetailsView view, final Context context, final ReservationDetails reservation) {
        setReservationData(view, context, reservation);

        setHotelDetails(view, context, reservation.getHotel());

        setPriceData(view, reservation.getPrice());

        setDates(view, reservation.getDates());
    }

    public static void setHotelPicture(final ReservationDetailsView view, final Bitmap hotelImage) {
        view.getHotelPicture().setImageBitmap(hotelImage);
    }

    public static void setCallHotelListener(final ReservationDetailsView view, final View.OnClickListener listener) {
        view.getCallHotel().setOnClickListener(listener);
    }

    public static void setViewMapListener(final ReservationDetailsView view, final View.OnClickListener listener) {
        view.getViewMap().setOnClickListener(listener);
    }

    public static void setWelcomeRewardsListener(final ReservationDetailsView view, final View.OnClickListener listener) {
        // The listener goes on the rewards text itself, not its container, so only that text
        // reacts to taps.
        view.getWelcomeRewards().setOnClickListener(listener);
    }

    public static void setHomeListener(ReservationDetailsView view, View.OnClickListener listener) {
        view.getHome().setOnClickListener(listener);
    }


    public static void setCancellationPolicyListener(final ReservationDetailsView view, final View.OnClickListener listener) {
        view.getRoomCancellationPolicyButton().setOnClickListener(listener);
    }

    private static void setReservationData(final ReservationDetailsView view, final Context context, final ReservationDetails reservation) {
        view.getConfirmationNo().setText(context.getString(R.string.res_lis_p_reservationlist_item_txt_confirmation_number, reservation.getConfirmationNo()));

        view.getRoomType().setText(reservation.getRoom().getRoomType());
        // String concatenation turns a missing first or last name into the text "null".
        view.getRoomCostumerName().setText(reservation.getRoom().getFirstName() + " " + reservation.getRoom().getLastName());
        view.getRoomGuests().setText(reservation.getRoom().getGuests());
        view.getRoomSpecials().setText(reservation.getRoom().getSpecials());
        view.getRoomPreferences().setText(reservation.getRoom().getPreferences());


        final ReservationState reservationState = reservation.getReservationState();
        final Long reward = reservation.getReward();

        // All four conditions must hold; because && stops at the first false, the configuration
        // flag and user check run only when a reward exists and the stay is not cancelled.
        if (reward != null
                && reservationState != ReservationState.CANCELLED
                && ConfigurationProvider.getBooleanConfigValue(ConfigurationKey.WELCOME_REWARDS_ENABLED)
                && UserContextService.getDefaultUserContextService().isWrEnabledUser(context)) {

            view.getWelcomeRewardsContainer().setVisibility(View.VISIBLE);

            int rewardMessage;
            // Only a completed stay gets the completed message; every other non-cancelled state
            // gets the upcoming one.
            if (reservationState == ReservationState.COMPLETED) {
                rewardMessage = R.string.reservation_details_welcome_rewards_completed;
            } else {
                rewardMessage = R.string.reservation_details_welcome_rewards_upcoming;
            }

            view.getWelcomeRewards().setText(context.getString(rewardMessage, Math.round(reward)));

        } else {
            view.getWelcomeRewardsContainer().setVisibility(View.GONE);
        }
    }

    private static void setHotelDetails(final ReservationDetailsView view, final Context context, final HotelDetails hotel) {
        view.getHotelAddress().setText(hotel.getHotelAddress());
        view.getHotelName().setText(hotel.getHotelName());
        view.getStars().setRating(hotel.getStarRating());
        // The call button is only ever hidden here; when a phone number exists its visibility is
        // left as the layout defines it.
        if (Validation.empty(hotel.getPhoneNumber())) {
            view.getCallHotel().setVisibility(View.GONE);
        }
        setGuestRatingData(view, context, hotel.getGuestRating());
    }

    private static void setGuestRatingData(final ReservationDetailsView view, final Context context, final Float rawGuestRating) {

        // A null, zero, negative or NaN rating returns before touching the text or bar, leaving
        // both as the layout defines them; the negated comparison is what also lets NaN out.
        if (rawGuestRating == null || !(rawGuestRating > 0)) {
            return;
        }
        final Float guestRating = rawGuestRating;
        // For a rating of 4.26 this passes "4.3" and 5, while the bar below shows
        // Math.round(4.26f) = 4 stars.
        String guestRatingDescription = context.getString(R.string.res_det_p_reservationdetails_txt_guest_rating_text,
                formatGuestRating(guestRating), BASE_GUEST_RATING_MAX);

        view.getGuestRating().setText(guestRatingDescription);

        final RatingBar guestRatingBar = view.getGuestRatingBar();
        guestRatingBar.setNumStars(BASE_GUEST_RATING_MAX);
        guestRatingBar.setRating(Math.round(guestRating));
    }

    private static String formatGuestRating(final Float guestRating) {
        // The default locale picks the separator, so 4.26 becomes "4,3" under a German locale;
        // forcing exactly one fraction digit makes 4 show as "4.0".
        NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat.setMinimumFractionDigits(1);
        return decimalFormat.format(guestRating);
    }

    private static void setPriceData(final ReservationDetailsView view, final ReservationPrice price) {
        // The label is parsed as HTML so markup in it renders as styled text instead of literal
        // tags.
        view.getPriceLabel().setText(Html.fromHtml(price.getPriceLabel()));
        view.getPrice().setText(price.getPrice());
        view.getTotalPriceInclude().setText(price.getTaxPolicy());
    }

    private static void setDates(final ReservationDetailsView view, final ReservationDates dates) {
        view.getCheckInDate().setText(dates.getCheckInDateAp());
        view.getCheckOutDate().setText(dates.getCheckOutDateAp());
        view.getNights().setText(dates.getDuration());
    }
}
