package com.norbevia.android.ui.common.home.factory;

import android.app.Activity;

import com.norbevia.android.ui.common.home.module.HomePageModules;

import java.util.Arrays;

/**
 * The home screen's modules: signed out, the search form and recent searches; signed in, the
 * reservations too.
 */
public class HomePageModulesFactory {

    public HomePageModules signedOut(Activity activity) {
        return new HomePageModules(activity, Arrays.asList("searchForm", "recentSearches"));
    }

    public HomePageModules signedIn(Activity activity) {
        return new HomePageModules(activity, Arrays.asList("searchForm", "reservations", "recentSearches"));
    }
}
