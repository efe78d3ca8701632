/*
 * Adds or removes a room in the search model from the parameter view's plus and minus buttons. It
 * then updates the displayed room count and refreshes the rooms list in the form. Adding refreshes
 * the list at once. Removing first animates the last row away, and the list is refreshed only when
 * ListItemRemove reports completion through onListItemRemoved.
 */
package com.norbevia.android.modules.search.form.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.common.presenter.anim.ListItemRemove;
import com.norbevia.android.modules.common.presenter.anim.ListItemRemovedListener;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchFormViewHelper;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchParameterViewHelper;
import com.norbevia.android.modules.search.form.view.SearchFormView;
import com.norbevia.android.modules.search.form.view.SearchParameterView;

/**
 * The '+' and '-' buttons for modifying the number of rooms.
 */
public class NumberOfRoomsListener implements View.OnClickListener, ListItemRemovedListener {

    private final SearchModel model;
    private final SearchParameterView view;
    private final SearchFormView containerView;

    public NumberOfRoomsListener(SearchModel model, SearchParameterView view, SearchFormView containerView) {
        this.model = model;
        this.view = view;
        this.containerView = containerView;
    }

    @Override
    public void onClick(View v) {
        // Identity check: only the exact plus button adds, and every other view, the minus button
        // included, removes.
        if (v == view.getBtnPlus()) {
            addRoom();
        } else {
            removeRoom();
        }
    }

    @Override
    public void onListItemRemoved() {
        // set the new room list adapter as room has been removed...
        SearchFormViewHelper.notifyRoomsList(containerView);
    }

    private void addRoom() {
        model.addRoom();
        SearchParameterViewHelper.updateNumberOfRoomsValue(view, model);

        // make sure 'add new list item' is displayed correctly
        SearchFormViewHelper.notifyRoomsList(containerView);
    }

    private void removeRoom() {
        model.removeRoom();
        SearchParameterViewHelper.updateNumberOfRoomsValue(view, model);
        // The model and the count already reflect the removal while the last row is still
        // animating. The list adapter is refreshed afterwards in onListItemRemoved.
        new ListItemRemove(containerView.getSearchRooms(), this).animateRemoveLastItem();
    }
}
