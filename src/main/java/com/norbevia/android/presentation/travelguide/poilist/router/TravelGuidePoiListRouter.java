package com.norbevia.android.presentation.travelguide.poilist.router;

import androidx.lifecycle.LifecycleOwner;

/**
 * The point-of-interest list's screen as its view model uses it: the lifecycle it observes in,
 * closing, and the no-network error.
 */
public interface TravelGuidePoiListRouter extends LifecycleOwner {

    void finish();

    void showNoNetworkError();
}
