package com.norbevia.android.common.widget.searchcriteriaindicator;

/**
 * Told by the search criteria bar when the criteria don't leave room for its edit button, which
 * it then hides.
 */
public interface CriteriaListener {

    void onEditButtonHidden();
}
