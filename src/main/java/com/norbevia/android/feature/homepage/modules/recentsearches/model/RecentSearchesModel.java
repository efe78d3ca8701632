package com.norbevia.android.feature.homepage.modules.recentsearches.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.logic.search.recent.RecentSearch;

import java.util.List;

/**
 * The user's recent searches for the home page module; each refresh publishes the list anew.
 */
public interface RecentSearchesModel {

    LiveData<List<RecentSearch>> getRecentSearches();

    void refreshRecentSearches();
}
