package com.norbevia.android.modules.hotel.common.task;

import android.content.Context;
import android.os.AsyncTask;

import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.modules.common.presenter.task.TaskCallback;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Asks the hotels server for the rest of a hotel's details (its answer to /hotels/details) in the
 * background and hands the answer to the callback; null when the hotel has no id or the server
 * can't be reached.
 */
public class HotelAdditionalInfoTask extends AsyncTask<Void, Void, JSONObject> {

    private final HotelDetailsRemoteResult hotelDetails;
    private final RemoteService remoteService;
    private final TaskCallback<? super JSONObject> callback;

    public HotelAdditionalInfoTask(HotelDetailsRemoteResult hotelDetails, Context context, TaskCallback<? super JSONObject> callback) {
        this.hotelDetails = hotelDetails;
        this.remoteService = new RemoteService(context);
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        if (hotelDetails.getHotelId() == null) {
            return null;
        }
        try {
            return remoteService.get("/hotels/details?hotelId=" + hotelDetails.getHotelId());
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        callback.onTaskFinished(answer);
    }
}
