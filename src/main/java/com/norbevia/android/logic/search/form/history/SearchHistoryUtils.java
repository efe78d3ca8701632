package com.norbevia.android.logic.search.form.history;

/**
 * Reads where a search came from.
 */
public final class SearchHistoryUtils {

    private SearchHistoryUtils() {
    }

    /**
     * A search came from history when the search form's history holds the pages it went through.
     */
    public static boolean isFromHistory(SearchFormHistory searchOrigin) {
        return searchOrigin != null && !searchOrigin.getPageHistory().isEmpty();
    }
}
