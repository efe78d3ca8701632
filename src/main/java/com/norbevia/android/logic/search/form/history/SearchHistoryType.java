package com.norbevia.android.logic.search.form.history;

/**
 * The history that the search form's suggestions come from: CHP, the history of the campaign
 * page that opened the form.
 */
public enum SearchHistoryType {
    CHP
}
