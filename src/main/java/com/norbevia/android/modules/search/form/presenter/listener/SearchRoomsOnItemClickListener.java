/*
 * Opens the room editor screen for the tapped row of the rooms list and waits for a result. It
 * passes the row position as the room index, together with that room's model.
 */
package com.norbevia.android.modules.search.form.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.SearchFormRoomActivity;

public class SearchRoomsOnItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;
    private final SearchModel model;

    /**
     * Instantiates a new search rooms on item click listener.
     * 
     * @param activity
     *            the searchformactivity
     * @param model
     *            the model
     */
    public SearchRoomsOnItemClickListener(Activity activity, SearchModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The list position is used directly as the room index, so row order must match the
        // model's room order.
        SearchRoomModel selectedRoom = model.getRoom(position);

        // Open search form room activity with selected room
        Intent intent = new Intent(activity.getApplicationContext(), SearchFormRoomActivity.class);

        intent.putExtra(SearchFormRoomActivity.INTENT_EXTRA_KEY_ROOM_INDEX, position);
        // The cast is checked at runtime, so SearchRoomModel has to implement Parcelable or this
        // throws ClassCastException.
        intent.putExtra(SearchFormRoomActivity.INTENT_EXTRA_KEY_ROOM_MODEL, (Parcelable) selectedRoom);

        // The activity receives the editor's result under request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
