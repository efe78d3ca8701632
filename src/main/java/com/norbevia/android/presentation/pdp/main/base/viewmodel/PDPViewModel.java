package com.norbevia.android.presentation.pdp.main.base.viewmodel;

import androidx.databinding.Observable;

import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;

/**
 * The property details page's view model: the page's params start the property's load; the
 * no-rooms, sold-out and travel-ads flags are bound to the page.
 */
public interface PDPViewModel extends Observable {

    void applyParams(PropertyDetailsPageParams params);

    boolean isSoldOut();

    boolean isNoRooms();

    boolean isTravelAdsEnabled();

    void onSeeAllRoomsClicked();
}
