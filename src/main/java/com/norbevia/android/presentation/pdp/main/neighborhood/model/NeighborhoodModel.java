/*
 * Offers the neighbourhood card as LiveData so that a view can observe it and redraw on each
 * change.
 */
package com.norbevia.android.presentation.pdp.main.neighborhood.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.presentation.pdp.main.neighborhood.uimodel.NeighborhoodCardUiModel;

/**
 * The property page's neighbourhood card.
 */
public interface NeighborhoodModel {

    LiveData<NeighborhoodCardUiModel> getCardLiveData();
}
