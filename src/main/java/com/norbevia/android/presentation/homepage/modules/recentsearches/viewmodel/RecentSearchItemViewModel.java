package com.norbevia.android.presentation.homepage.modules.recentsearches.viewmodel;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageSpeedTrackingAspect;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.logic.search.model.room.SearchRoomModel;
import com.norbevia.android.logic.search.recent.RecentSearch;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the recent searches module: the search's destination, dates and guests. A tap makes
 * the search again: the results page opens on it.
 */
public class RecentSearchItemViewModel extends SearchItemViewModel {

    static final String SEARCH_RESULTS = "com.norbevia.android.presentation.search.result.router.SearchResultPageActivity";

    private final Activity activity;
    private RecentSearch recentSearch;

    public RecentSearchItemViewModel(Activity activity) {
        this.activity = activity;
    }

    public void setRecentSearch(RecentSearch recentSearch) {
        this.recentSearch = recentSearch;
        notifyChange();
    }

    public RecentSearch getRecentSearch() {
        return recentSearch;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public void onClick() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnRecentSearchesModuleClicked();
        activity.startActivity(new Intent().setClassName(activity, SEARCH_RESULTS).putExtra("SEARCH_MODEL_EXTRA_KEY", toSearchModel()));
        HomePageSpeedTrackingAspect.aspectOf().reportOnNavigateToSRPFromRecentSearches();
    }

    /**
     * The search by its destination's name, for its dates (yyyy-MM-dd; dates that don't read keep
     * the new search's own) and its guests in one room.
     */
    SearchModel toSearchModel() {
        SearchModelBuilder builder = new SearchModelBuilder()
                .setDestinationData(new DestinationParams(false, recentSearch.getDestination(), null, null, null, null, null, null))
                .setRooms(Collections.singletonList(new SearchRoomModel(recentSearch.getAdults(), 0)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date checkIn = format.parse(recentSearch.getCheckIn());
            builder.setCheckOutDate(format.parse(recentSearch.getCheckOut())).setCheckInDate(checkIn);
        } catch (ParseException e) {
            // the new search's dates stay
        }
        return builder.build();
    }
}
