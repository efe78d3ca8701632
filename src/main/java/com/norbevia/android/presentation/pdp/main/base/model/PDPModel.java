package com.norbevia.android.presentation.pdp.main.base.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.pdp.main.PdpDataProvider;
import com.norbevia.android.presentation.pdp.subpage.base.model.PdpSubpageDataSource;

/**
 * The property details page's loaded property: each details result and each failure, for the
 * page's params; the page's cards and its subpages read it.
 */
public interface PDPModel extends PdpDataProvider, PdpSubpageDataSource {

    LiveData<PropertyDetailsEvent> getResults();

    @Override
    default LiveData<PropertyDetailsEvent> getEventLiveData() {
        return getResults();
    }

    LiveData<Throwable> getErrors();

    void load(PropertyDetailsPageParams pageParams);

    @Override
    void refresh();

    /**
     * Reports the page's analytics for a result that the page shows.
     */
    void handleResult(PropertyDetailsEvent result);
}
