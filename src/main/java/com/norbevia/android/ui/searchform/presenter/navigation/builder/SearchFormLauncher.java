/*
 * A caller passes the hotel, region, search model, origin page and a mode to the launcher, then
 * navigate opens the form from an activity.
 */
package com.norbevia.android.ui.searchform.presenter.navigation.builder;

import android.app.Activity;

import com.norbevia.android.logic.search.form.history.IntlidPage;
import com.norbevia.android.logic.search.model.SearchModel;

/**
 * Opens the search form for a hotel's search.
 */
public interface SearchFormLauncher {

    void setParams(long hotelId, String regionId, SearchModel searchModel, IntlidPage fromPage);

    void setMode(int mode);

    void navigate(Activity activity);
}
