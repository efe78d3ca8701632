package com.norbevia.android.logic.pagesource;

/**
 * The page that a search starts from.
 */
public enum SearchSource {
    PDP
}
