package com.norbevia.android.logic.feature.model;

/**
 * The features that a flag turns on or off: REVIEW_SCALE_TEST shows guest ratings on the test's
 * scale; RECENT_SEARCHES_ON_AUTOSUGGEST keeps repeated recent searches among the search form's
 * suggestions; DISABLE_PREPOPULATE_AUTOSUGGEST stops the form filling in its suggestions.
 */
public enum PermissionType {
    REVIEW_SCALE_TEST,
    RECENT_SEARCHES_ON_AUTOSUGGEST,
    DISABLE_PREPOPULATE_AUTOSUGGEST
}
