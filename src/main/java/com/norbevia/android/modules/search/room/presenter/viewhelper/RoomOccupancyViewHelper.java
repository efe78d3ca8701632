package com.norbevia.android.modules.search.room.presenter.viewhelper;

import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.view.RoomOccupancyView;

/**
 * Fills the adult and children counter rows. Each button is hidden once its count reaches the
 * limit.
 */
public final class RoomOccupancyViewHelper {

    private RoomOccupancyViewHelper() {
    }

    /**
     * Initial setup of an existing and already initialised number of adults panel.
     * 
     * @param view The adult panel to update.
     * @param roomModel The data to update on the view.
     */
    public static void setupAdultsItem(final RoomOccupancyView view, final SearchRoomModel roomModel) {
        view.getTitle().setText(R.string.ser_for_p_searchform_room_adults);
        updateAdultPanel(view, roomModel);
    }

    /**
     * Update the contents of the view.
     * 
     * @param view The adult panel to update.
     * @param roomModel The data to update on the view.
     */
    public static void updateAdultPanel(final RoomOccupancyView view, final SearchRoomModel roomModel) {
        final int numberOfAdults = roomModel.getNumberOfAdults();
        view.getValue().setText(Integer.toString(numberOfAdults));
        // Adults stay within 1 to 4: minus is hidden at 1 and plus at 4. INVISIBLE keeps the
        // button's space, so the row layout does not shift.
        view.getBtnMinus().setVisibility(numberOfAdults > 1 ? View.VISIBLE : View.INVISIBLE);
        view.getBtnPlus().setVisibility(numberOfAdults < 4 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Initial setup of an existing and already initialised number of children panel.
     * 
     * @param view The children panel to update.
     * @param roomModel The data to update on the view.
     */
    public static void setupChildrenItem(final RoomOccupancyView view, final SearchRoomModel roomModel) {
        view.getTitle().setText(R.string.ser_for_p_searchform_room_children);
        updateChildrenPanel(view, roomModel);
    }

    /**
     * Perform an update on the children count panel.
     * 
     * @param view The children panel to update.
     * @param roomModel The data to update on the view.
     */
    public static void updateChildrenPanel(final RoomOccupancyView view, final SearchRoomModel roomModel) {
        final int numberOfChildren = roomModel.getNumberOfChildren();
        view.getValue().setText(Integer.toString(numberOfChildren));
        // Children stay within 0 to 3: minus is hidden at 0 and plus at 3.
        view.getBtnMinus().setVisibility(numberOfChildren > 0 ? View.VISIBLE : View.INVISIBLE);
        view.getBtnPlus().setVisibility(numberOfChildren < 3 ? View.VISIBLE : View.INVISIBLE);
    }

}
