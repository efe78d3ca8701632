package com.norbevia.android.presentation.common.widget.searchcriteriaindicator;

/**
 * What fills a search criteria widget with a search: each widget's own presenter.
 */
public interface SearchCriteriaPresenter {
}
