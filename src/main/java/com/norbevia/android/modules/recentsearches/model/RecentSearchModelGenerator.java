/*
 * Converts a stored RecentSearch into a SearchModel, either from an empty builder or built on an
 * existing model. Destination and rooms are always copied across. The stored check-in and
 * check-out are used only when both are set, in order and not before today. Otherwise check-in
 * becomes today from the time provider, and a default number of nights (one, or two on tablets)
 * takes the place of a check-out date.
 */
package com.norbevia.android.modules.recentsearches.model;

import com.norbevia.android.app.AppContextHolder;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.time.CurrentTimeProvider;
import com.norbevia.android.modules.common.model.time.CurrentTimeProviderImpl;
import com.norbevia.android.modules.search.model.AutoSuggestUsages;
import com.norbevia.android.modules.search.model.DestinationParams;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.modules.search.searchmodel.model.SearchModelBuilder;
import com.norbevia.android.modules.search.searchmodel.model.room.RoomModelFactory;

import java.util.Date;

public class RecentSearchModelGenerator {

	private RecentSearch recentSearch;
	/**
	 * Supplies today's date for the fallback check-in only.
	 */
	private CurrentTimeProvider timeProvider;

	public RecentSearchModelGenerator(RecentSearch recentSearch) {
		this.recentSearch = recentSearch;
		timeProvider = new CurrentTimeProviderImpl();
	}

	public SearchModel generateSearchModel() {
		return generateSearchModel(null);
	}

	/**
	 * A null model starts an empty builder; a non-null one is handed to the builder, so the result
	 * starts from that model.
	 */
	public SearchModel generateSearchModel(SearchModel searchModel) {
		final DestinationParams destinationParams = createDestinationParams(recentSearch);
		SearchModelBuilder searchModelBuilder;

		if (searchModel == null) {
			searchModelBuilder = new SearchModelBuilder();
		} else {
			searchModelBuilder = new SearchModelBuilder(searchModel);
		}

		// Checks if dates of recent search are valid
		if (isValidDateRange(recentSearch.getCheckinDate(), recentSearch.getCheckoutDate())) {
			searchModelBuilder
					.setDestinationData(destinationParams)
					.setRooms(new RoomModelFactory().createRooms(recentSearch.getRooms()))
					.setCheckInDate(recentSearch.getCheckinDate())
					.setCheckOutDate(recentSearch.getCheckoutDate());
		} else {
			// The fallback sets a number of nights instead of a check-out date.
			searchModelBuilder
					.setDestinationData(destinationParams)
					.setRooms(new RoomModelFactory().createRooms(recentSearch.getRooms()))
					.setCheckInDate(DateUtils.getToday(timeProvider))
					.setNights(getDefaultNumberOfNights());
		}
		return searchModelBuilder.build();
	}

	/**
	 * Equal check-in and check-out pass, since only a check-out before the check-in fails. Any
	 * stored date that today is after also fails, so an old search falls back to today.
	 */
	private boolean isValidDateRange(Date checkinDate, Date checkoutDate) {
		return ObjectUtils.isNotNull(checkinDate) &&
				ObjectUtils.isNotNull(checkoutDate) &&
				!checkoutDate.before(checkinDate) &&
				!DateUtils.getToday().after(checkinDate) &&
				!DateUtils.getToday().after(checkoutDate);
	}

	private DestinationParams createDestinationParams(RecentSearch recentSearch) {
		DestinationParams destinationParams = new DestinationParams();
		destinationParams.setDestination(recentSearch.getDestinationName());
		destinationParams.setDestinationId(recentSearch.getDestinationId());
		destinationParams.setAutoSuggestUsage(AutoSuggestUsages.NO_AUTOSUGGEST);
		return destinationParams;
	}

	/**
	 * Looked up on each call from the application context: 2 when DeviceUtils reports a tablet,
	 * else 1.
	 */
	private int getDefaultNumberOfNights() {
		return DeviceUtils.isTablet(AppContextHolder.getContext()) ? 2 : 1;
	}
}
