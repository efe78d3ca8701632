package com.norbevia.android.modules.reservation.list.presenter.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.reservation.list.presenter.task.ReservationDetailsTask;

/**
 * Opens a tapped reservation: its details saved on the device are read first, and the screen given
 * as callback goes on from there (to the server when none were saved). A tap on a row that holds no
 * reservation (the list's footer) does nothing.
 */
public class ReservationItemClickListener implements AdapterView.OnItemClickListener {

    private final Context context;

    private final ResultCallback<Object> callback;

    public ReservationItemClickListener(Context context, ResultCallback<Object> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Reservation) {
            AsyncTaskRunner.execute(new ReservationDetailsTask(context, callback, (Reservation) item), true, new Void[0]);
        }
    }
}
