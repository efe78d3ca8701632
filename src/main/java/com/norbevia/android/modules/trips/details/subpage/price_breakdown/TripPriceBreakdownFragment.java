/*
 * Shows a booked hotel stay's price breakdown from a serialized model passed in the fragment
 * arguments. onCreate reads the model, then onCreateView wraps the base class's view in a view
 * holder. populateViews then fills the header fields, appends one inflated row per room, and adds
 * one nightly price row per day of each room to the days container. Rows whose source text is
 * empty are hidden. When a redeem value is present, the nightly rows are inserted ahead of the
 * redeem row so that row stays at the bottom.
 */
package com.norbevia.android.modules.trips.details.subpage.price_breakdown;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.modules.trips.details.subpage.price_breakdown.holder.TripPriceBreakdownRoomViewHolder;
import com.norbevia.android.modules.trips.details.subpage.price_breakdown.holder.TripPriceBreakdownViewHolder;
import com.norbevia.android.modules.trips.details.subpage.price_breakdown.model.TripPriceBreakdownDayModel;
import com.norbevia.android.modules.trips.details.subpage.price_breakdown.model.TripPriceBreakdownModel;
import com.norbevia.android.modules.trips.details.subpage.price_breakdown.model.TripPriceBreakdownRoomModel;
import com.norbevia.android.modules.trips.analytics.TripAnalyticsPage;
import com.norbevia.android.common.util.ObjectUtils;

public class TripPriceBreakdownFragment extends TripDetailsSubPageBaseFragment {

	/**
	 * Set once in onCreate and read by every bind method; the lifecycle runs onCreate before
	 * onCreateView, so it is available when binding starts.
	 */
	private TripPriceBreakdownModel model;

	private TripPriceBreakdownViewHolder viewHolder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold a price breakdown model under this exact key, or the cast and
		// every later bind step fail.
		model = (TripPriceBreakdownModel) getArguments().getSerializable(
				"com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment.EXTRA_MODEL");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The holder can only be built after the base class has created the view, and
		// populateViews reads through the holder, so these three steps keep this order.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		viewHolder = new TripPriceBreakdownViewHolder(view);
		populateViews();
		return view;
	}

	private void populateViews() {
		TripPriceBreakdownViewHolder vh = viewHolder;

		vh.hotelNameView().setText(model.getHotelName());
		vh.checkInView().setText(model.getCheckInDate());
		vh.checkOutView().setText(model.getCheckOutDate());
		// The days field shows the night count of the first room only, and keeps its layout text
		// when there are no rooms or the first room has no days. Example: two rooms with three day
		// entries each display 3 here, and the rooms count below displays 2.
		if (ObjectUtils.isNotEmpty(model.getRooms()) && ObjectUtils.isNotEmpty(model.getRooms().get(0).getDays())) {
			vh.daysView().setText(String.valueOf(model.getRooms().get(0).getDays().size()));
		}
		vh.roomsCountView().setText(String.valueOf(model.getRooms().size()));
		bindPrice();
		bindTaxesAndFees();
		bindRedeemValue();
		vh.reservationStatusView().setText(model.getReservationStatus());
		vh.cardView().setText(model.getCard());
		vh.cardNumberView().setText(model.getCardNumber());
		bindRooms();
		bindDays();

	}

	/**
	 * This method can only make the redeem row visible; with an empty value nothing is touched, so
	 * the row keeps the visibility the layout gives it.
	 */
	private void bindRedeemValue() {
		TripPriceBreakdownViewHolder vh = viewHolder;
		if (ObjectUtils.isNotEmpty(model.getRedeemValue())) {
			vh.redeemValueView().setText(model.getRedeemValue());
			vh.redeemContainer().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unlike bindRedeemValue, this fills the row when there is text and otherwise hides the whole
	 * container.
	 */
	private void bindTaxesAndFees() {
		TripPriceBreakdownViewHolder vh = viewHolder;
		if (ObjectUtils.isNotEmpty(model.getTaxesAndFees())) {
			vh.taxesAndFeesView().setText(model.getTaxesAndFees());
		} else {
			vh.taxesAndFeesContainer().setVisibility(View.GONE);
		}
	}

	private void bindPrice() {
		TripPriceBreakdownViewHolder vh = viewHolder;
		vh.priceLabelView().setText(model.getPriceLabel());
		vh.priceView().setText(model.getPrice());
	}

	private void bindRooms() {
		TripPriceBreakdownViewHolder vh = viewHolder;
		// Clearing first means a second call rebuilds the room list instead of adding duplicate
		// rows.
		vh.roomsContainer().removeAllViews();
		for (TripPriceBreakdownRoomModel roomModel : model.getRooms()) {
			// attachToRoot is false, so the row gets layout params from the container but is
			// attached only by the addView at the end of the loop.
			View roomView = LayoutInflater.from(getActivity()).inflate(R.layout.trp_det_price_breakdown_room_layout,
					vh.roomsContainer(), false);
			TripPriceBreakdownRoomViewHolder roomViewHolder = new TripPriceBreakdownRoomViewHolder(roomView);
			roomViewHolder.roomTypeView().setText(roomModel.getRoomType());
			// An empty goodies text hides the row rather than leaving a blank line.
			if (ObjectUtils.isNotEmpty(roomModel.getGoodies())) {
				roomViewHolder.goodiesView().setText(roomModel.getGoodies());
			} else {
				roomViewHolder.goodiesView().setVisibility(View.GONE);
			}
			roomViewHolder.guestNameView().setText(roomModel.getGuestName());
			roomViewHolder.adultsView().setText(String.valueOf(roomModel.getNumberOfAdults()));
			roomViewHolder.childrenView().setText(String.valueOf(roomModel.getNumberOfChildren()));
			roomViewHolder.preferencesView().setText(roomModel.getPreferences());
			// The cancellation text is HTML markup and is rendered as styled text.
			roomViewHolder.cancellationTextView().setText(Html.fromHtml(roomModel.getCancellationText()));
			// Exactly one of the two status badges is visible for each room, picked by the
			// cancelled flag.
			roomViewHolder.cancelledStatusView().setVisibility(roomModel.isCancelled() ? View.VISIBLE : View.GONE);
			roomViewHolder.activeStatusView().setVisibility(roomModel.isCancelled() ? View.GONE : View.VISIBLE);
			vh.roomsContainer().addView(roomView);
		}

	}

	/**
	 * Adds nightly price rows grouped by room, with a header per room only when the booking has
	 * more than one room. A room with no days is skipped and uses no number. Example: rooms with 3
	 * days, none, and 2 days produce headers 1 and 2, each followed by its rows.
	 */
	private void bindDays() {
		TripPriceBreakdownViewHolder vh = viewHolder;
		int roomCount = 1;
		for (TripPriceBreakdownRoomModel roomModel : model.getRooms()) {
			if (ObjectUtils.isNotEmpty(roomModel.getDays())) {
				if (model.getRooms().size() > 1) {
					TextView textView = new TextView(getActivity());
					textView.setText(getString(R.string.ser_for_p_searchform_room_title_format,
							Integer.toString(roomCount++)));
					// With a redeem value, the header goes just before the last child, like the
					// day rows below; otherwise the index is -1, which tells addView to append.
					vh.daysContainer().addView(textView,
							ObjectUtils.isNotEmpty(model.getRedeemValue()) ? vh.daysContainer().getChildCount() - 1 : -1);
				}
				for (TripPriceBreakdownDayModel dayModel : roomModel.getDays()) {
					View dayPriceView = LayoutInflater.from(getActivity()).inflate(
							R.layout.trp_det_price_breakdown_price_item, vh.roomsContainer(), false);
					((TextView) dayPriceView.findViewById(R.id.trp_det_price_breakdown_price_item_day))
							.setText(dayModel.getDate());
					((TextView) dayPriceView.findViewById(R.id.trp_det_price_breakdown_price_item_price))
							.setText(dayModel.getPrice());
					if (ObjectUtils.isNotEmpty(model.getRedeemValue())) {
						// keep the redeem row as the last child
						vh.daysContainer().addView(dayPriceView, vh.daysContainer().getChildCount() - 1);
					} else {
						vh.daysContainer().addView(dayPriceView);
					}
				}
			}
		}

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trp_det_price_breakdown;
	}

	/**
	 * All binding is done in onCreateView through populateViews, so this hook stays empty.
	 */
	@Override
	protected void setupView(View thisView) {
		// no additional view setup needed
	}

	@Override
	protected int getTitleResId() {
		return R.string.trp_det_price_breakdown;
	}

	@Override
	protected ISiteCatalystPageName getPageName() {
		return TripAnalyticsPage.TRIP_PRICE_BREAKDOWN;
	}

}
