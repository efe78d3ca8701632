/*
 * Shows a hotel card with the localized address, name, star rating, image and phone number.
 * onCreate reads the serialized model from the fragment arguments, and setupView binds it through
 * a view holder. setupView also hides the map, extra info, call hint and directions views of the
 * layout. When the device supports calls, the phone number becomes a button; a tap dials the
 * number and then reports an analytics page.
 */
package com.norbevia.android.modules.trips.details.subpage.taxicard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.image.loader.IconBinder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.trips.analytics.TripAnalyticsPage;
import com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.modules.trips.details.subpage.taxicard.holder.ReservationDetailsTaxiCardViewHolder;
import com.norbevia.android.modules.trips.details.subpage.taxicard.model.ReservationDetailsTaxiCardModel;
import com.norbevia.android.util.PdpFlags;

public class ReservationDetailsTaxiCardFragment extends TripDetailsSubPageBaseFragment {

	private ReservationDetailsTaxiCardViewHolder viewHolder;

	private ReservationDetailsTaxiCardModel model;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold a taxi card model under this key; setupView reads it, so it has
		// to be set here before any view binding.
		model = (ReservationDetailsTaxiCardModel) getArguments().getSerializable(
				"com.norbevia.android.modules.trips.details.subpage.TripDetailsSubPageBaseFragment.EXTRA_MODEL");
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trp_det_taxi_card;
	}

	@Override
	protected void setupView(View thisView) {

		viewHolder = new ReservationDetailsTaxiCardViewHolder(thisView);

		viewHolder.addressView().setText(model.getHotelAddressLocalized());
		// The color is read from resources with the single-argument getColor.
		viewHolder.addressView().setTextColor(getResources().getColor(R.color.text_color_80));
		viewHolder.hotelNameView().setText(model.getHotelName());
		viewHolder.ratingBar().setRating(model.getStarRating());
		viewHolder.mapView().setVisibility(View.GONE);
		viewHolder.extraInfoView().setVisibility(View.GONE);

		bindPhoneNumber();
		// Replaces the address view's params with full width and content height; these are
		// LinearLayout params, so they fit a LinearLayout parent.
		viewHolder.addressView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Image loading is handed to IconBinder with the model's URL.
		new IconBinder(viewHolder.imageView()).load(model.getImageURL());

	}

	/**
	 * Shows exactly one of the phone button and the plain phone text, depending on call support.
	 * The call hint and directions views are hidden in both cases.
	 */
	private void bindPhoneNumber() {

		viewHolder.callHintView().setVisibility(View.GONE);
		viewHolder.directionsView().setVisibility(View.GONE);
		if (PdpFlags.isCallSupported(getBaseActivity())) {
			viewHolder.phoneTextView().setVisibility(View.GONE);
			viewHolder.phoneButton().setVisibility(View.VISIBLE);
			viewHolder.phoneButton().setText(model.getPhoneNumber());
			viewHolder.phoneButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ReservationDetailsTaxiCardFragment.this.callHotel();
				}
			});
		} else {
			viewHolder.phoneTextView().setVisibility(View.VISIBLE);
			viewHolder.phoneButton().setVisibility(View.GONE);
			viewHolder.phoneTextView().setText(model.getPhoneNumber());
		}
	}

	private void callHotel() {
		// Dials first, then reports the call page. The cast below requires the host activity to be
		// an HcomBaseActivity.
		PdpFlags.dialNumber(getBaseActivity(), model.getPhoneNumber());
		((HcomBaseActivity) getActivity()).getSiteCatalystReporter().report(
				new SiteCatalystReportParameterBuilder().setPagename(TripAnalyticsPage.TRIP_CALL_HOTEL).build());
	}

	@Override
	protected int getTitleResId() {
		return R.string.trp_det_taxi_card;
	}

	@Override
	protected ISiteCatalystPageName getPageName() {
		return TripAnalyticsPage.TRIP_TAXI_CARD;
	}
}
