package com.norbevia.android.common.model.search;

import java.io.Serializable;

/**
 * Base of the items of a search result list, the hotels among them; it holds nothing itself.
 */
public abstract class SearchResultItem implements Serializable {
}
