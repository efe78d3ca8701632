package com.norbevia.android.presentation.homepage.modules.recentsearches.model;

import androidx.lifecycle.LiveData;

/**
 * The user's recent searches for the home page module; each load publishes its results anew.
 */
public interface RecentSearchesModel {

    void loadRecentSearches();

    LiveData<RecentSearchesResult> getResults();
}
