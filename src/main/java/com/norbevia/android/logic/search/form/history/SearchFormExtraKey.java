package com.norbevia.android.logic.search.form.history;

/**
 * Keys of the flags that SearchFormHistory puts in its extras bundle.
 */
public enum SearchFormExtraKey {
    CDS_SEARCH("cds_search"),
    CDS_SEARCH_REPORTED("cds_search_reported");

    private final String key;

    SearchFormExtraKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
