/*
 * Drives opening a door with a mobile key and exposes two LiveData streams: the status of the
 * attempt and the latest KeylessEntry received. Nothing is requested at construction. openDoor
 * sets OPENING_DOOR and asks the gateway. The gateway's reply arrives at accept, which publishes
 * the entry and registers this object as its mobile-key callback. The entry's outcome then maps to
 * OPENED_DOOR, OPEN_ERROR_BLUETOOTH or OPEN_ERROR.
 */
package com.norbevia.android.presentation.keylessentry.mobilekey.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.presentation.common.model.BaseModel;

public class KeylessEntryMobileKeyModelImpl extends BaseModel implements KeylessEntryGateway.KeylessEntryListener, KeylessEntry.MobileKeyCallback, KeylessEntryMobileKeyModel {
    private final KeylessEntryGateway repository;
    private final KeylessEntryRequest reservation;
    private MutableLiveData<Status> statusLiveData = new MutableLiveData<>();
    private MutableLiveData<KeylessEntry> keyLiveData = new MutableLiveData<>();

    public KeylessEntryMobileKeyModelImpl(KeylessEntryGateway repository, KeylessEntryRequest reservation) {
        this.repository = repository;
        this.reservation = reservation;
        repository.addListener(this);
    }

    @Override
    public void openDoor() {
        statusLiveData.setValue(Status.OPENING_DOOR);
        repository.request(reservation);
    }

    @Override
    public void accept(KeylessEntry keylessEntry) {
        // The entry is published before the callback is dispatched. A status change fired
        // synchronously from accept therefore already finds getKey set.
        keyLiveData.setValue(keylessEntry);
        keylessEntry.accept(this);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
        statusLiveData.setValue(Status.OPENED_DOOR);
    }

    @Override
    public void onFailure() {
        // onFailure is reported as the Bluetooth-specific status. onOpenError gives the generic
        // OPEN_ERROR instead.
        statusLiveData.setValue(Status.OPEN_ERROR_BLUETOOTH);
    }

    @Override
    public void onOpenError() {
        statusLiveData.setValue(Status.OPEN_ERROR);
    }

    @Override
    public LiveData<Status> getStatus() {
        return statusLiveData;
    }

    @Override
    public LiveData<KeylessEntry> getKey() {
        return keyLiveData;
    }
}
