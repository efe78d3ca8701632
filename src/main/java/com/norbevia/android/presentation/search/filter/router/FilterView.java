package com.norbevia.android.presentation.search.filter.router;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

import java.util.List;

/**
 * The filter screen as its view model sees it: it hands the chosen filters back, and closes.
 */
public interface FilterView {

    void onFilterSelected(List<SimpleFilterItem> filters);

    void dismiss();
}
