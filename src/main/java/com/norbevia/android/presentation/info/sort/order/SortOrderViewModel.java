package com.norbevia.android.presentation.info.sort.order;

/**
 * What the sort order info layouts bind; the explanation they show is fixed text.
 */
public class SortOrderViewModel {
}
