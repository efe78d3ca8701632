package com.norbevia.android.features.common.session;

import com.norbevia.android.logic.search.model.SearchModel;

/**
 * The property that a property details page shows: its name and the search it is shown for.
 */
public class PropertySession {

    private String propertyName;
    private SearchModel searchModel;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }
}
