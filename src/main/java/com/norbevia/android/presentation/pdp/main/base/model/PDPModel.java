package com.norbevia.android.presentation.pdp.main.base.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;

/**
 * The property details page's loaded property: each details result and each failure, for the
 * page's params; the page's cards read it.
 */
public interface PDPModel {

    LiveData<PropertyDetailsEvent> getResults();

    LiveData<Throwable> getErrors();

    void load(PropertyDetailsPageParams pageParams);

    void refresh();

    /**
     * Reports the page's analytics for a result that the page shows.
     */
    void handleResult(PropertyDetailsEvent result);
}
