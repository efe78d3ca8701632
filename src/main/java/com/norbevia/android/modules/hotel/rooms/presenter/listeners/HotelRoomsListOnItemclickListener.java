/*
 * Handles taps on a room row by storing the tapped room as the model's selected room and passing
 * the position on to HotelRoomsViewHelper.itemIndexSelected, together with the activity and the
 * rooms view.
 */
package com.norbevia.android.modules.hotel.rooms.presenter.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.norbevia.android.modules.hotel.rooms.presenter.HotelRoomsActivity;
import com.norbevia.android.modules.hotel.rooms.presenter.viewhelper.HotelRoomsViewHelper;
import com.norbevia.android.modules.hotel.rooms.view.HotelRoomsView;
import com.norbevia.android.common.model.details.HotelDetailsContext;

public class HotelRoomsListOnItemclickListener implements OnItemClickListener{

    private HotelRoomsActivity activity;
    private HotelRoomsView view;
    private HotelDetailsContext model;

    public HotelRoomsListOnItemclickListener(HotelRoomsActivity activity, HotelRoomsView view,HotelDetailsContext model) {
        super();
        this.activity = activity;
        this.view = view;
        this.model =model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the model's room list directly, which assumes the list's rows come
        // from that same list in the same order. The id argument is not used.
        model.setSelectedHotelRoomDetail(model.getHotelDetails().getRoomRates().getRoomDetails().get(position));
        // this.view is the rooms screen view, while the bare view parameter is the tapped row.
        HotelRoomsViewHelper.itemIndexSelected(activity, this.view, model , position);
    }

}
