package com.norbevia.android.modules.reservation.list.model;

import android.content.Context;

import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

/**
 * What the list screen hands on to keep its reservations: the reservations, a context for the
 * preferences, and the key of the user they belong to.
 */
public class ReservationListRequest {

    private final ReservationFormSuccessRemoteResult result;
    private final Context context;
    private final String userKey;

    public ReservationListRequest(ReservationFormSuccessRemoteResult result, Context context, String userKey) {
        this.result = result;
        this.context = context;
        this.userKey = userKey;
    }

    public ReservationFormSuccessRemoteResult getResult() {
        return result;
    }

    public Context getContext() {
        return context;
    }

    public String getUserKey() {
        return userKey;
    }
}
