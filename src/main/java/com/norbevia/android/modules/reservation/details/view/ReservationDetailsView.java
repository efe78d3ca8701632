/*
 * Caches the widgets of the reservation details screen, each found once in a Window when
 * constructed, and exposes each through a getter. ReservationDetailsViewHelper writes text,
 * ratings and visibility through these getters and attaches click listeners to the buttons and
 * rewards text, so neither class repeats lookups by id. The fields are final, so an instance
 * always refers to the widgets present when it was built; if the window's layout is set again, a
 * new instance is needed.
 */
package com.norbevia.android.modules.reservation.details.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbevia.android.R;

public class ReservationDetailsView {

	private final TextView hotelName;
	private final TextView confirmationNo;
	/**
	 * The hotel's own star rating, set on every bind, unlike the guest score widgets below, which
	 * the helper fills only for a positive rating.
	 */
	private final RatingBar stars;
	private final TextView guestRating;
	private final RatingBar guestRatingBar;

	private final ImageView hotelPicture;
	/**
	 * Hidden by the helper when the hotel has no phone number.
	 */
	private final Button callHotel;
	private final Button viewMap;

	private final TextView hotelAddress;

	private final TextView priceLabel;
	private final TextView totalPriceInclude;
	private final TextView price;

	private final TextView checkInDate;
	private final TextView checkOutDate;
	private final TextView nights;

	private final TextView roomType;
	private final TextView roomCostumerName;
	private final TextView roomGuests;
	private final TextView roomPreferences;
	private final TextView roomSpecials;

	/**
	 * This container's visibility decides whether the rewards banner shows; the text inside it
	 * carries both the message and the click listener.
	 */
	private final ViewGroup welcomeRewardsContainer;
	private final TextView welcomeRewards;

	private final TextView lastUpdatedMessage;

    private final ImageButton home;
    private final Button roomCancellationPolicyButton;

	/**
	 * findViewById on a Window searches the content view set on it, so build this only after the
	 * layout is set; an id absent from that layout leaves its field null, and a widget of another
	 * type makes the cast throw ClassCastException.
	 */
	public ReservationDetailsView(Window window) {
		confirmationNo = (TextView) window.findViewById(R.id.reservation_details_confirmation_no);
		hotelName = (TextView) window.findViewById(R.id.reservation_details_hotel_name);

		stars = (RatingBar) window.findViewById(R.id.reservation_details_stars);

		guestRating = (TextView) window.findViewById(R.id.reservation_details_guest_rating);
		guestRatingBar = (RatingBar) window.findViewById(R.id.reservation_details_guest_rating_bar);

		hotelPicture = (ImageView) window.findViewById(R.id.reservation_details_hotel_picture);
		callHotel = (Button) window.findViewById(R.id.reservation_details_call_hotel);
		viewMap = (Button) window.findViewById(R.id.reservation_details_view_map);
		hotelAddress = (TextView) window.findViewById(R.id.reservation_details_hotel_address);

		priceLabel = (TextView) window.findViewById(R.id.reservation_details_price_label);
		totalPriceInclude = (TextView) window.findViewById(R.id.reservation_details_total_price_include);
		price = (TextView) window.findViewById(R.id.reservation_details_price);

		checkInDate = (TextView) window.findViewById(R.id.reservation_details_check_in);
		checkOutDate = (TextView) window.findViewById(R.id.reservation_details_check_out);
		nights = (TextView) window.findViewById(R.id.reservation_details_nights);

		roomType = (TextView) window.findViewById(R.id.reservation_details_room_type);
		roomCostumerName = (TextView) window.findViewById(R.id.reservation_details_room_bill_name_text);
		roomGuests = (TextView) window.findViewById(R.id.reservation_details_room_guests);
		roomPreferences = (TextView) window.findViewById(R.id.reservation_details_room_preferences);
		roomSpecials = (TextView) window.findViewById(R.id.reservation_details_room_specials);

		welcomeRewardsContainer = (ViewGroup) window.findViewById(R.id.reservation_details_welcome_rewards_container);
		welcomeRewards = (TextView) window.findViewById(R.id.reservation_details_welcome_rewards);

		lastUpdatedMessage = (TextView) window.findViewById(R.id.reservation_details_last_updated_text);

        // These two ids lack the reservation_details prefix but are still looked up in the same
        // window, so whatever layout supplies them must be part of that content.
        home = (ImageButton) window.findViewById(R.id.common_btn_home);
        roomCancellationPolicyButton = (Button) window.findViewById(R.id.res_det_p_reservationdetails_btn_room_cancellation_policy);

	}

	/**
	 * Getters hand out the cached widgets themselves, so callers change the live screen directly.
	 */
	public TextView getHotelName() {
		return hotelName;
	}

	public TextView getConfirmationNo() {
		return confirmationNo;
	}

	public RatingBar getStars() {
		return stars;
	}

	public TextView getGuestRating() {
		return guestRating;
	}

	public RatingBar getGuestRatingBar() {
		return guestRatingBar;
	}

	public ImageView getHotelPicture() {
		return hotelPicture;
	}

	public Button getCallHotel() {
		return callHotel;
	}

	public Button getViewMap() {
		return viewMap;
	}

	public TextView getHotelAddress() {
		return hotelAddress;
	}

	public TextView getTotalPriceInclude() {
		return totalPriceInclude;
	}

	public TextView getPrice() {
		return price;
	}

	public TextView getPriceLabel() {
		return priceLabel;
	}

	public TextView getCheckInDate() {
		return checkInDate;
	}

	public TextView getCheckOutDate() {
		return checkOutDate;
	}

	public TextView getNights() {
		return nights;
	}

	public TextView getRoomType() {
		return roomType;
	}

	public TextView getRoomCostumerName() {
		return roomCostumerName;
	}

	public ViewGroup getWelcomeRewardsContainer() {
		return welcomeRewardsContainer;
	}

	public TextView getWelcomeRewards() {
		return welcomeRewards;
	}


	public TextView getRoomGuests() {
		return roomGuests;
	}

	public TextView getRoomPreferences() {
		return roomPreferences;
	}

	public TextView getRoomSpecials() {
		return roomSpecials;
	}

	public TextView getLastUpdatedMessage() {
		return lastUpdatedMessage;
	}

	public ImageButton getHome() {
		return home;
	}

    public Button getRoomCancellationPolicyButton() {
        return roomCancellationPolicyButton;
    }
}
