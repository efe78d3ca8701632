package com.norbevia.android.ui.search.form.model;

import android.content.Intent;

import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.ui.common.IntentExtraKey;

import java.util.ArrayList;
import java.util.List;

/**
 * What the search form was opened with: the search to edit (the intent's search params, else its
 * search model; none for a new search) and the form history.
 */
public class SearchFormData {

    private final SearchModel searchModel;
    private final SearchFormHistory searchFormHistory;

    public SearchFormData(SearchModel searchModel, SearchFormHistory searchFormHistory) {
        this.searchModel = searchModel;
        this.searchFormHistory = searchFormHistory;
    }

    public static SearchFormData from(Intent intent) {
        SearchParamDTO searchParams = intent.getParcelableExtra(IntentExtraKey.SEARCH_PARAMS.getKey());
        SearchModel searchModel = searchParams != null ? searchParams.getSearchModel()
                : intent.getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        SearchFormHistory history = intent.getParcelableExtra("SEARCH_FORM_HISTORY");
        if (history == null && searchParams != null) {
            history = searchParams.getSearchFormHistory();
        }
        return new SearchFormData(searchModel, history);
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public SearchFormHistory getSearchFormHistory() {
        return searchFormHistory;
    }

    /**
     * Whether the search to edit is one around the device's location.
     */
    public boolean isCurrentLocationSearch() {
        DestinationParams destination = searchModel != null ? searchModel.getDestinationData() : null;
        return destination != null && destination.isUseCurrentLocation();
    }

    /**
     * The destinations already chosen: the search's destination by name, when it has one.
     */
    public List<String> getDestinationItems() {
        List<String> items = new ArrayList<>();
        DestinationParams destination = searchModel != null ? searchModel.getDestinationData() : null;
        if (destination != null && destination.getDestinationName() != null && !destination.getDestinationName().isEmpty()) {
            items.add(destination.getDestinationName());
        }
        return items;
    }
}
