package com.norbevia.android.presentation.homepage.modules.recentsearches.viewmodel;

import com.norbevia.android.logic.search.recent.RecentSearch;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;

/**
 * One row of the recent searches module: the search's destination, dates and guests.
 */
public class RecentSearchItemViewModel extends SearchItemViewModel {

    private RecentSearch recentSearch;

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
}
