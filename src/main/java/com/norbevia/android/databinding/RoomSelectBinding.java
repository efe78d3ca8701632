/*
 * Shows the view model's rooms as a list of buttons. setViewModel wires cancel-all, subscribes to
 * the observable room list and draws it at once. Each later change to that observable redraws the
 * whole list. Every button sends its own RoomListItem back to the view model. The rebind overrides
 * are empty because updates come only through that subscription.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.presentation.reservationdetails.subpage.roomselect.viewmodel.RoomSelectViewModel;

import java.util.List;

/**
 * Binding of layout/activity_room_select (tag layout/room_select_0): the toolbar, a row (button)
 * per room of the view model, which picks the room, and the cancel-all button.
 */
public class RoomSelectBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final LinearLayout roomSelectList;
    public final Button roomSelectCancelAll;

    private RoomSelectViewModel viewModel;

    protected RoomSelectBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        roomSelectList = root.findViewById(R.id.roomSelectList);
        roomSelectCancelAll = root.findViewById(R.id.roomSelectCancelAll);
    }

    public static RoomSelectBinding bind(View root) {
        return new RoomSelectBinding(root);
    }

    public void setViewModel(RoomSelectViewModel viewModel) {
        this.viewModel = viewModel;
        roomSelectCancelAll.setOnClickListener(v -> viewModel.onCancelAll());
        // Any change notification redraws from the current value, whatever property id is
        // reported; nothing is diffed.
        viewModel.getRooms().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showRooms(viewModel.getRooms().get());
            }
        });
        // Draws immediately, since the callback fires only on later changes; getRooms().get() must
        // not be null here or in the callback.
        showRooms(viewModel.getRooms().get());
    }

    public RoomSelectViewModel getViewModel() {
        return viewModel;
    }

    private void showRooms(List<RoomListItem> rooms) {
        // Clearing first keeps the buttons equal to the list: three rooms followed by two leaves
        // two buttons, not five.
        roomSelectList.removeAllViews();
        for (RoomListItem room : rooms) {
            Button row = new Button(roomSelectList.getContext());
            row.setText(room.getRoomType());
            // The lambda captures this iteration's room and reads the viewModel field, which
            // setViewModel assigned before any row was built.
            row.setOnClickListener(v -> viewModel.onRoomSelected(room));
            roomSelectList.addView(row);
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
