package com.norbevia.android.ui.pdp.router;

import android.app.Activity;

import com.norbevia.android.logic.search.model.SearchModel;

/**
 * Goes back to a search from the property page.
 */
public interface SearchResultsRouter {

    void setSearchModel(SearchModel searchModel);

    void prepareSearch();

    void navigate(Activity activity);
}
