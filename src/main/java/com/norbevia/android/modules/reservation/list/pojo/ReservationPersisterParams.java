/*
 * Bundles what ReservationListPersisterAsyncTask needs to store a reservation list offline: the
 * remote result, a Context, and the mail address the list is saved and recorded under in
 * preferences.
 */
package com.norbevia.android.modules.reservation.list.pojo;

import android.content.Context;

import com.norbevia.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

import java.io.Serializable;

public class ReservationPersisterParams implements Serializable {

    private final String mail;
    private final Context context;
    private final ReservationFormSuccessRemoteResult result;

    /**
     * The arguments come in result, context, mail order, which differs from the field order.
     */
    public ReservationPersisterParams(ReservationFormSuccessRemoteResult model, Context con, String email) {
        mail = email;
        context = con;
        result = model;
    }

    public ReservationFormSuccessRemoteResult getResult() {
        return result;
    }

    public Context getContext() {
        return context;
    }

    public String getMail() {
        return mail;
    }
}
