package com.norbevia.android.ui.trips.details.base;

/**
 * A trip details subpage that shows the page of its view model (the subpage base's
 * getPageViewModel).
 */
public interface PageContract {
}
