/*
 * Shows a fixed two-row list, adults at position 0 and children at position 1, both bound to the
 * shared model. Each getView call fills the row through RoomOccupancyViewHelper and attaches a new
 * listener to its minus and plus buttons, the kind chosen by position. The children listener also
 * receives the screen's container view so it can change the separate child-age list.
 */
package com.norbevia.android.modules.search.room.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.listener.AdultNumberListener;
import com.norbevia.android.modules.search.room.presenter.listener.ChildNumberListener;
import com.norbevia.android.modules.search.room.presenter.viewhelper.RoomOccupancyViewHelper;
import com.norbevia.android.modules.search.room.view.RoomOccupancyView;
import com.norbevia.android.modules.search.room.view.SearchFormRoomView;

public class RoomOccupancyAdapter extends BaseAdapter {

    /**
     * Row positions; ITEM_COUNT has to match the number of position constants because getView only
     * fills those positions.
     */
    private static final int ADULTS = 0;
    private static final int CHILDREN = 1;
    private static final int ITEM_COUNT = 2;

    private final Context context;
    private final SearchRoomModel model;
    private final SearchFormRoomView containerView;

    public RoomOccupancyAdapter(Context context, SearchRoomModel model, SearchFormRoomView containerView) {
        this.context = context;
        this.model = model;
        this.containerView = containerView;
    }

    @Override
    public int getCount() {
        return ITEM_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Any position other than the two rows yields null.
        Object item = null;
        if (position == ADULTS) {
            item = model.getNumberOfAdults();
        } else if (position == CHILDREN) {
            item = model.getNumberOfChildren();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the recycled row when one is passed in, otherwise inflates a new row.
        View rawView = convertView != null ? convertView :
                View.inflate(context, R.layout.ser_roo_p_searchformroom_occupancy, null);

        RoomOccupancyView viewObject = createViewObject(rawView);

        // Listeners are set again on every call, replacing whatever a recycled row had, so a row
        // that moves from adults to children never keeps the adult listener.
        if (position == ADULTS) {
            RoomOccupancyViewHelper.setupAdultsItem(viewObject, model);
            setupAdultNumberListener(viewObject);
        } else if (position == CHILDREN) {
            RoomOccupancyViewHelper.setupChildrenItem(viewObject, model);
            setupChildNumberListener(viewObject);
        }

        return rawView;
    }

    private RoomOccupancyView createViewObject(View rawView) {
        // The holder is kept in the row's tag, so it is built once per inflated row.
        RoomOccupancyView viewObject = (RoomOccupancyView) rawView.getTag();
        if (viewObject == null) {
            viewObject = new RoomOccupancyView(rawView);
            rawView.setTag(viewObject);
        }
        return viewObject;
    }

    private void setupAdultNumberListener(RoomOccupancyView viewObject) {
        // One listener serves both buttons and tells them apart by comparing the clicked view with
        // the minus button.
        AdultNumberListener adultNumberListener = new AdultNumberListener(model, viewObject);
        viewObject.getBtnMinus().setOnClickListener(adultNumberListener);
        viewObject.getBtnPlus().setOnClickListener(adultNumberListener);
    }

    private void setupChildNumberListener(RoomOccupancyView viewObject) {
        ChildNumberListener childNumberListener = new ChildNumberListener(model, viewObject, containerView);
        viewObject.getBtnMinus().setOnClickListener(childNumberListener);
        viewObject.getBtnPlus().setOnClickListener(childNumberListener);
    }
}
