package com.norbevia.android.logic.srp.request;

/**
 * What started a search of the results page.
 */
public final class SearchTrigger {

    private SearchTrigger() {
    }

    public enum Type {
        OTHER
    }
}
