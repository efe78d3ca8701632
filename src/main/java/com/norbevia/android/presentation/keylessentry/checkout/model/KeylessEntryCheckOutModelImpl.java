/*
 * Runs a keyless check-out as soon as it is built and reports progress through a status LiveData.
 * The constructor registers this object as a gateway listener and then sends the request. The
 * gateway's reply reaches accept, which gives this object to the returned KeylessEntry as its
 * check-out callback. That entry then calls onSuccess, onFailure or onError, which map to SUCCESS
 * or ERROR.
 */
package com.norbevia.android.presentation.keylessentry.checkout.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.presentation.common.model.BaseModel;

public class KeylessEntryCheckOutModelImpl extends BaseModel implements KeylessEntryGateway.KeylessEntryListener, KeylessEntry.CheckOutCallback, KeylessEntryCheckOutModel {
    private final KeylessEntryGateway repository;
    private final KeylessEntryRequest reservation;
    private final int reservationId;
    private String token;
    private MutableLiveData<Status> statusLiveData = new MutableLiveData<>();

    public KeylessEntryCheckOutModelImpl(KeylessEntryGateway repository, KeylessEntryRequest reservation, String token) {
        this.repository = repository;
        this.reservation = reservation;
        this.token = token;
        // The id is parsed eagerly, so "12345" gives 12345, while an id that is not a decimal
        // integer throws NumberFormatException from the constructor.
        this.reservationId = Integer.parseInt(reservation.getReservationId());
        // The listener is registered before startCheckOut, so a reply delivered during request
        // still reaches accept.
        repository.addListener(this);

        startCheckOut();
    }

    public void startCheckOut() {
        // MutableLiveData.setValue must run on the main thread, so the constructor and
        // startCheckOut must be called there.
        statusLiveData.setValue(Status.CHECKING_OUT);
        repository.request(reservation);
    }

    @Override
    public void accept(KeylessEntry keylessEntry) {
        keylessEntry.accept(this);
    }

    @Override
    public void onError() {
        statusLiveData.setValue(Status.ERROR);
    }

    @Override
    public void onSuccess() {
        statusLiveData.setValue(Status.SUCCESS);
    }

    @Override
    public void onFailure() {
        // Failure and error both end as ERROR, so observers of getStatus cannot tell them apart.
        statusLiveData.setValue(Status.ERROR);
    }

    @Override
    public LiveData<Status> getStatus() {
        return statusLiveData;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int getReservationId() {
        return reservationId;
    }

}
