/*
 * Holds the widgets of a hotel rooms screen, each looked up once from a Window by resource id in
 * the constructor and returned by a getter so other code can fill and show them. The screen has a
 * room list part, a ListView and its container, and a room details part whose widgets all use the
 * room details row ids. Cancellation policy, room amenities and accessibility follow one pattern:
 * a container, an ExpandableTextView and a plain TextView with the small id. The class keeps no
 * other state and has no logic beyond the lookups.
 */
package com.norbevia.android.modules.hotel.rooms.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.ExpandableTextView;
import com.norbevia.android.common.widget.LoaderImageView;

public class HotelRoomsView {
	
	/**
	 * Every field is final and set only in the constructor, so each getter returns the same widget
	 * for the life of this object. A field is null if its id was not in the window's view
	 * hierarchy at construction time.
	 */
	private final ListView roomsListView;
	private final TextView hotelName;
	private final ViewGroup roomListContainer;
	private final ViewGroup roomDetailsContainer;
	private final ViewGroup ddrContainer;
	private final TextView ddrTitle;
	private final TextView roomTitle;
	private final TextView roomRateName;
	private final LoaderImageView roomImage;
	private final TextView valueAddsText;
	private final ImageView wrImage;
	private final TextView promoPriceText;
	private final TextView originalPriceText;
	private final TextView priceInfo;
	private final Button bookButton;
	/**
	 * The spelling here matches the getter getDescriptionContainert, so renaming one means
	 * renaming the other and every caller.
	 */
	private final ViewGroup descriptionContainert;
	private final TextView descriptionText;
	/**
	 * The container and its two text views are looked up independently, so each one can be reached
	 * on its own without going through the container.
	 */
	private final ViewGroup cancellationPolicyContainer;
	private final ExpandableTextView cancellationPolicyText;
	private final TextView cancellationPolicyTextSmall;
	private final ViewGroup roomAmenityContainer;
	private final ExpandableTextView roomAmenityText;
	private final TextView roomAmenityTextSmall;
	private final ViewGroup accessibilityContainer;
	private final ExpandableTextView accessibilityText;
	private final TextView accessibilityTextSmall;
	/**
	 * This is a separate widget from hotelName and uses the room details row id, so setting text
	 * on one does not change the other.
	 */
	private final TextView roomDetailsHotelName;
	private final TextView priceMatch;

	/**
	 * Build this only after the layout holding these ids is attached to the window, for example
	 * after setContentView. Window.findViewById searches the current hierarchy and returns null
	 * for a missing id, and nothing here checks for null.
	 */
	public HotelRoomsView(Window window) {
		// Each cast must match the widget class declared in the layout for that id. A mismatch
		// throws ClassCastException here in the constructor rather than later, when the getter is
		// used.
		roomsListView = (ListView) window.findViewById(R.id.listview_rooms);
		hotelName = (TextView) window.findViewById(R.id.text_hotel_name);
		roomListContainer = (ViewGroup) window.findViewById(R.id.hot_det_p_rooms_and_rates_room_list_container);
		roomDetailsContainer = (ViewGroup) window.findViewById(R.id.hot_det_p_rooms_and_rates_room_details_container);
		ddrContainer = (ViewGroup) window.findViewById(R.id.hot_det_p_row_room_details_ddr_container);
		ddrTitle = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_room_drr_title);
		roomTitle = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_room_title);
		roomRateName = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_rate_name);
		// The layout must declare this id as LoaderImageView or a subclass, or the cast fails. The
		// same holds for the ExpandableTextView fields below.
		roomImage = (LoaderImageView) window.findViewById(R.id.hot_det_p_row_room_details_room_image);
		valueAddsText = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_value_adds_text);
		wrImage = (ImageView) window.findViewById(R.id.hot_det_p_row_room_details_wr_image);
		promoPriceText = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_promo_price);
		originalPriceText = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_original_price);
		priceInfo = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_price_info);
		bookButton = (Button) window.findViewById(R.id.hot_det_p_row_room_details_book_button);
		descriptionContainert = (ViewGroup) window.findViewById(R.id.hot_det_p_row_room_details_description_container);
		descriptionText = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_description_text);
		cancellationPolicyContainer = (ViewGroup) window.findViewById(R.id.hot_det_p_row_room_details_cancellation_policy_container);
		cancellationPolicyText = (ExpandableTextView) window.findViewById(R.id.hot_det_p_row_room_details_cancellation_policy_text);
		cancellationPolicyTextSmall = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_cancellation_policy_text_small);
		roomAmenityContainer = (ViewGroup) window.findViewById(R.id.hot_det_p_row_room_details_room_amenity_container);
		roomAmenityText = (ExpandableTextView) window.findViewById(R.id.hot_det_p_row_room_details_room_amenity_text);
		roomAmenityTextSmall = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_room_amenity_text_small);
		accessibilityContainer = (ViewGroup) window.findViewById(R.id.hot_det_p_row_room_details_accessibility_container);
		accessibilityText = (ExpandableTextView) window.findViewById(R.id.hot_det_p_row_room_details_accessibility_text);
		accessibilityTextSmall = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_accessibility_text_small);
		roomDetailsHotelName = (TextView) window.findViewById(R.id.hot_det_p_row_room_details_hotel_name);
		priceMatch =(TextView) window.findViewById(R.id.hot_det_p_row_room_details_price_match);
	}
	
	/**
	 * Getters return the live widgets themselves, so callers change the screen directly through
	 * them. There are no setters, so a reference can never be swapped after construction.
	 */
	public ListView getRoomsListView() {
		return roomsListView;
	}
	
	public TextView getHotelName() {
		return hotelName;
	}
	
	public ViewGroup getRoomListContainer() {
		return roomListContainer;
	}

	public ViewGroup getRoomDetailsContainer() {
		return roomDetailsContainer;
	}

	public ViewGroup getDdrContainer() {
		return ddrContainer;
	}

	public TextView getDdrTitle() {
		return ddrTitle;
	}

	public TextView getRoomTitle() {
		return roomTitle;
	}

	public LoaderImageView getRoomImage() {
		return roomImage;
	}

	public TextView getValueAddsText() {
		return valueAddsText;
	}

	public TextView getPromoPriceText() {
		return promoPriceText;
	}

	public TextView getOriginalPriceText() {
		return originalPriceText;
	}

	public TextView getPriceInfo() {
		return priceInfo;
	}

	public Button getBookButton() {
		return bookButton;
	}

	public TextView getDescriptionText() {
		return descriptionText;
	}

	public ExpandableTextView getCancellationPolicyText() {
		return cancellationPolicyText;
	}

	public TextView getCancellationPolicyTextSmall() {
		return cancellationPolicyTextSmall;
	}

	public ViewGroup getDescriptionContainert() {
		return descriptionContainert;
	}

	public ViewGroup getCancellationPolicyContainer() {
		return cancellationPolicyContainer;
	}

	public ViewGroup getRoomAmenityContainer() {
		return roomAmenityContainer;
	}

	public ExpandableTextView getRoomAmenityText() {
		return roomAmenityText;
	}

	public ImageView getWrImage() {
		return wrImage;
	}

	public TextView getRoomAmenityTextSmall() {
		return roomAmenityTextSmall;
	}

	public ViewGroup getAccessibilityContainer() {
		return accessibilityContainer;
	}

	public ExpandableTextView getAccessibilityText() {
		return accessibilityText;
	}

	public TextView getAccessibilityTextSmall() {
		return accessibilityTextSmall;
	}
	
	public TextView getRoomDetailsHotelName() {
		return roomDetailsHotelName;
	}

	public TextView getRoomRateName() {
		return roomRateName;
	}

	public TextView getPriceMatch() {
		return priceMatch;
	}
}
