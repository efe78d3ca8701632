package com.norbevia.android.presentation.homepage.presenter;

import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.ui.homepage.window.WindowHelper;

/**
 * The search that the search form handed back to the home screen. While one is held, the window
 * resizes for the keyboard so the search bar stays in view.
 */
public class SearchStateHolder {

    private SearchModel searchModel;

    public void attach(WindowHelper windowHelper) {
        windowHelper.adjustForKeyboard(searchModel != null);
    }

    public void restore(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    public void clear() {
        searchModel = null;
    }
}
