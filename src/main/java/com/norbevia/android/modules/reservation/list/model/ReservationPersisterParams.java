/*
 * Bundles a reservation result, an Android Context and a mail string into one holder so they can
 * travel as a single argument; the fields are final and each getter returns what the constructor
 * received.
 */
package com.norbevia.android.modules.reservation.list.model;

import android.content.Context;

import com.norbevia.android.modules.reservation.list.model.list.ReservationResult;

import java.io.Serializable;

public class ReservationPersisterParams implements Serializable {

    private final ReservationResult result;
    private final Context context;
    private final String mail;

    public ReservationPersisterParams(ReservationResult model, Context con, String email) {
        this.mail = email;
        this.context = con;
        this.result = model;
    }

    public ReservationResult getResult() {
        return result;
    }

    public Context getContext() {
        return context;
    }

    public String getMail() {
        return mail;
    }

}
