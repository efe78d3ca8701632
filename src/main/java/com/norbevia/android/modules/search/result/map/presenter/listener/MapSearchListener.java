/*
 * Callbacks a MapSearcher fires as a search progresses: after each section with its item count, on
 * finishing with hotels or neighbourhoods, on errors, and on cancellation.
 */
package com.norbevia.android.modules.search.result.map.presenter.listener;

import com.norbevia.android.modules.search.result.map.presenter.viewhelper.MapSearcher;

public interface MapSearchListener {

    void onMapSearchSectionComplete(MapSearcher model, int numberOfItems);

    void onMapSearchCompleteWithHotels(MapSearcher model);

    void onMapSearchCompleteWithNeighbourhoods(MapSearcher model);

    void onMapSearchCompleteWithErrors(MapSearcher model);

    void onMapSearchCancelled(MapSearcher model);
}
