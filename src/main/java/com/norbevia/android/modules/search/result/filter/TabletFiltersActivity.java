/*
 * Opens the same filter screen through a separate activity class, with no changes.
 */
package com.norbevia.android.modules.search.result.filter;

public class TabletFiltersActivity extends FiltersActivity {
}
