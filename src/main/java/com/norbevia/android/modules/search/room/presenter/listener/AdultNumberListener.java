/*
 * Changes the adult count by one on each click: down for the minus button, up for any other view.
 * It then refreshes the adult panel from the model so the display matches the new count.
 */
package com.norbevia.android.modules.search.room.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.viewhelper.RoomOccupancyViewHelper;
import com.norbevia.android.modules.search.room.view.RoomOccupancyView;

public class AdultNumberListener implements View.OnClickListener {

    private final SearchRoomModel model;
    private final RoomOccupancyView view;

    public AdultNumberListener(SearchRoomModel model, RoomOccupancyView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Identity check against the holder's own minus button; every other view counts as plus.
        if (v == view.getBtnMinus()) {
            model.setNumberOfAdults(model.getNumberOfAdults() - 1);
        } else {
            model.setNumberOfAdults(model.getNumberOfAdults() + 1);
        }
        RoomOccupancyViewHelper.updateAdultPanel(view, model);
    }
}
