package com.norbevia.android.presentation.search.result.model;

import com.norbevia.android.logic.search.result.model.SearchParamDTO;

/**
 * The results list's model: the search parameters its hotels were found for.
 */
public interface SearchResultListModel {

    SearchParamDTO getSearchParams();
}
