package com.norbevia.android.presentation.common.presenter.listener;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

/**
 * Told of the filter confirmed in a single choice filter dialog; null when none is chosen.
 */
public interface FilterSetListener {

    void onFiltersSet(SimpleFilterItem filterItem);
}
