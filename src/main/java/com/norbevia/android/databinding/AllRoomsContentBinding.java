/*
 * Draws the all-rooms list as plain TextViews. showRooms empties the container and adds one row
 * per room, and a tap on a row hands that room to the presenter given to setViewModel. The
 * presenter is read when a row is tapped, not when it is drawn, so it may be set before or after
 * showRooms but must be set before any tap.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsItemModel;
import com.norbevia.android.features.pdp.main.rooms.viewmodel.AllRoomsPresenter;

import java.util.List;

/**
 * Binding of layout/all_rooms_content: a row per room (tagged with its id: name, most adults,
 * nightly price); tapping a row hands the room to the presenter.
 */
public class AllRoomsContentBinding extends ViewDataBinding {

    public final LinearLayout roomsList;
    /**
     * Read lazily by the row click listeners.
     */
    private AllRoomsPresenter presenter;

    protected AllRoomsContentBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        roomsList = root.findViewById(R.id.allRoomsList);
    }

    public static AllRoomsContentBinding bind(View root) {
        return new AllRoomsContentBinding(root);
    }

    public void setViewModel(AllRoomsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces all rows on each call, so row order equals list order; an empty list leaves the
     * container empty, and rooms must not be null.
     */
    public void showRooms(List<AllRoomsItemModel> rooms) {
        roomsList.removeAllViews();
        for (AllRoomsItemModel room : rooms) {
            TextView row = new TextView(roomsList.getContext());
            // Tagging each row with its room id lets it be found again with findViewWithTag.
            row.setTag(room.getRoomId());
            // The all_rooms_row format receives three arguments in order: the room name, the
            // maximum adults, then the nightly price.
            row.setText(roomsList.getContext().getString(R.string.all_rooms_row, room.getRoom().getName(),
                    room.getMaxAdults(), room.getNightlyPrice()));
            // The lambda captures this iteration's room, so each row reports its own item.
            row.setOnClickListener(view -> presenter.onRoomClicked(room));
            roomsList.addView(row);
        }
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
