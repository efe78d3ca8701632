/*
 * Wraps one occupancy row of the room search form, looking up its title, count text and minus and
 * plus buttons once from the row's root. The same class serves both the adult row and the child
 * row; RoomOccupancyViewHelper sets the title and the count limits for each.
 */
package com.norbevia.android.modules.search.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;

public class RoomOccupancyView {

    private final TextView title;

    private final TextView value;

    private final Button btnMinus;

    private final Button btnPlus;

    /**
     * Each lookup is an unchecked cast, so a widget of another type under one of these ids throws
     * ClassCastException here.
     */
    public RoomOccupancyView(final View root) {
        title = (TextView) root.findViewById(R.id.ser_roo_p_searchformroom_occupancy_title);
        value = (TextView) root.findViewById(R.id.ser_roo_p_searchformroom_occupancy_txt_value);
        btnMinus = (Button) root.findViewById(R.id.ser_roo_p_searchformroom_occupancy_btn_minus);
        btnPlus = (Button) root.findViewById(R.id.ser_roo_p_searchformroom_occupancy_btn_plus);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getValue() {
        return value;
    }

    public Button getBtnMinus() {
        return btnMinus;
    }

    public Button getBtnPlus() {
        return btnPlus;
    }
}
