package com.norbevia.android.presentation.keylessentry.checkin.presenter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.norbevia.android.presentation.keylessentry.checkin.model.KeylessEntryCheckInModel;
import com.norbevia.android.presentation.keylessentry.checkin.model.KeylessEntryCheckInModel.KeyState;

/**
 * Bound to the check-in screen: while started it passes on where the model's check-in stands;
 * retrying asks the model for the check-in again.
 */
public class KeylessEntryCheckInPresenter {

    private final KeylessEntryCheckInModel model;
    private final MutableLiveData<KeyState> state = new MutableLiveData<>();
    private final Observer<KeyState> stateObserver = state::setValue;

    public KeylessEntryCheckInPresenter(KeylessEntryCheckInModel model) {
        this.model = model;
    }

    public void start() {
        model.getStateLiveData().observeForever(stateObserver);
    }

    public void stop() {
        model.getStateLiveData().removeObserver(stateObserver);
    }

    public LiveData<KeyState> getState() {
        return state;
    }

    public void onRetry() {
        model.requestCheckIn();
    }
}
