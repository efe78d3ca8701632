/*
 * Handles the minus and plus buttons of the children row. Adding a child updates the model, the
 * counter panel and the age list's visibility all at once. Removing a child updates the model and
 * counter, then animates the last age row away. Visibility is only adjusted when ListItemRemove
 * calls back onListItemRemoved.
 */
package com.norbevia.android.modules.search.room.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.common.presenter.anim.ListItemRemove;
import com.norbevia.android.modules.common.presenter.anim.ListItemRemovedListener;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.viewhelper.RoomOccupancyViewHelper;
import com.norbevia.android.modules.search.room.presenter.viewhelper.SearchFormRoomViewHelper;
import com.norbevia.android.modules.search.room.view.RoomOccupancyView;
import com.norbevia.android.modules.search.room.view.SearchFormRoomView;

public class ChildNumberListener implements View.OnClickListener, ListItemRemovedListener {

    private final SearchRoomModel model;
    private final RoomOccupancyView occupancyView;
    private final SearchFormRoomView containerView;

    public ChildNumberListener(SearchRoomModel model, RoomOccupancyView occupancyView, SearchFormRoomView containerView) {
        this.model = model;
        this.occupancyView = occupancyView;
        this.containerView = containerView;
    }

    @Override
    public void onClick(View v) {
        // Identity check on the minus button; any other view adds a child.
        if (v == occupancyView.getBtnMinus()) {
            removeChild();
        } else {
            addChild();
        }
    }

    @Override
    public void onListItemRemoved() {
        SearchFormRoomViewHelper.updateChildAgesVisibility(model, containerView);
    }

    private void addChild() {
        model.addChild();
        RoomOccupancyViewHelper.updateChildrenPanel(occupancyView, model);
        SearchFormRoomViewHelper.updateChildAgesVisibility(model, containerView);
    }

    private void removeChild() {
        // The model is already one child shorter when the animation starts; the last age row is
        // removed because removeChild drops the last child.
        model.removeChild();
        RoomOccupancyViewHelper.updateChildrenPanel(occupancyView, model);
        new ListItemRemove(containerView.getChildrenAgeList(), this).animateRemoveLastItem();
    }

}
