package com.norbevia.android.logic.api.search.model;

import java.io.Serializable;

/**
 * Base of the items of a search result list, the hotels among them; it holds nothing itself.
 */
public abstract class SearchResultItem implements Serializable {
}
