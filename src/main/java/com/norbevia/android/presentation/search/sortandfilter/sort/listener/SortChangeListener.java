package com.norbevia.android.presentation.search.sortandfilter.sort.listener;

import com.norbevia.android.logic.api.search.service.model.Choice;

/**
 * Told of the sort order picked in the sort dialog.
 */
public interface SortChangeListener {

    void onSortChanged(Choice choice);
}
