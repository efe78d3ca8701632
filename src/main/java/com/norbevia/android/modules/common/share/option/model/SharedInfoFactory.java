package com.norbevia.android.modules.common.share.option.model;

import android.content.Context;
import android.text.Html;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.device.DeviceInfo;
import com.norbevia.android.modules.hotel.common.util.HotelUrlBuilder;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsRemoteResult;
import com.norbevia.android.modules.hoteldetails.model.HotelSummary;
import com.norbevia.android.modules.trips.details.cards.hero.model.TripDetailsHeroCardModel;

/**
 * Helper for building SharedInfo POJOs (Plain Old Java Objects).
 */
public class SharedInfoFactory {

	private Context context;

	/**
	 * Constructor has to have a context passed in.
	 *
	 * @param context Used to look up the phone number and the hotel address.
	 */
	public SharedInfoFactory(Context context) {
		this.context = context;
	}

	/**
	 * @param hotelDetailsInfo the hotel details bean used to get the hotel info.
	 * @return a shared info bean from the hotel details bean.
	 */
	public SharedInfo createFromHotelDetails(HotelDetailsRemoteResult hotelDetailsInfo) {

		// Hotel details results carry no stay dates, so check-in and check-out stay 0 here.
		HotelUrlBuilder hotelUrlBuilder = new HotelUrlBuilder();
		HotelSummary selectedHotelSummary = hotelDetailsInfo.getRoomRates().getHotelSummary();
		// Stays empty when there are no photos. Otherwise the first photo is used.
		String hotelImageUrl = "";

		if (ObjectUtils.isNotEmpty(hotelDetailsInfo.getPhotos())) {
			hotelImageUrl = hotelDetailsInfo.getPhotos().get(0).getUrl();
		}
		// A null hotel id throws here. A value of 123 becomes "123".
		String hotelId = Long.toString(hotelDetailsInfo.getHotelId().longValue());
		String hotelTagLine = "";
		// The tagline stays empty unless the description, its bulleted content and the tagline are
		// all present. When present, HTML parsing removes its markup.
		if (hotelDetailsInfo.getDescription() != null && hotelDetailsInfo.getDescription().getBulletedContent() != null
				&& ObjectUtils.isNotEmpty(hotelDetailsInfo.getDescription().getBulletedContent().getTagLine())) {

			hotelTagLine = Html.fromHtml(hotelDetailsInfo.getDescription().getBulletedContent().getTagLine()).toString();
		}

		String deviceSpecificPhoneNumber = DeviceInfo.getPhoneNumber(context);

		// Both factory methods build the shared link from the hotel id alone, so links from either
		// screen have the same form.
		String hotelUrl = hotelUrlBuilder.buildHotelUrl(hotelId);

		return new SharedInfo.Builder().setHotelName(selectedHotelSummary.getHotelName()).setHotelId(hotelId)
				.setHotelAddress(hotelUrlBuilder.buildHotelAddress(context, selectedHotelSummary))
				.setHotelURL(hotelUrl).setStarRating(selectedHotelSummary.getStarRating())
				.setHotelImage(hotelImageUrl).setHotelTagline(hotelTagLine).setPhoneNumber(deviceSpecificPhoneNumber).build();
	}

	/**
	 * @param heroModel the trip details hero bean used to get the hotel info.
	 * @return a shared info bean from the trip details hero bean.
	 */
	public SharedInfo createFromTripDetails(TripDetailsHeroCardModel heroModel) {

		HotelUrlBuilder hotelUrlBuilder = new HotelUrlBuilder();
		String deviceSpecificPhoneNumber = DeviceInfo.getPhoneNumber(context);
		String hotelName = heroModel.getHotelName();
		String hotelAddress = heroModel.getHotelAddress();
		String hotelId = heroModel.getHotelId();
		String imageUrl = heroModel.getImageUrl();
		Double starRating = Double.valueOf(heroModel.getStarRating());
		// Same rule as for hotel details: an empty tagline when it is missing, otherwise the text
		// with its markup removed.
		String tagline = ObjectUtils.isNotEmpty(heroModel.getTagLine()) ? Html
				.fromHtml(heroModel.getTagLine()).toString() : "";
		String hotelUrl = hotelUrlBuilder.buildHotelUrl(hotelId);

		return new SharedInfo.Builder().setHotelName(hotelName).setHotelId(hotelId)
				.setHotelAddress(hotelAddress).setHotelURL(hotelUrl)
				.setStarRating(starRating).setHotelImage(imageUrl).setHotelTagline(tagline)
				.setPhoneNumber(deviceSpecificPhoneNumber)
				.setCheckinDate(heroModel.getCheckInDate())
				.setCheckOutDate(heroModel.getCheckOutDate())
				.build();
	}
}
