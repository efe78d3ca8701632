package com.norbevia.android.presentation.search.sort.router;

import com.norbevia.android.logic.api.search.service.model.Choice;

import java.util.List;

/**
 * The sort screen as its presenter sees it: it hands the chosen sort back, and closes.
 */
public interface SortRouter {

    void setSortResult(List<Choice> choices);

    void dismiss();
}
