package com.norbevia.android.modules.reservation.swallet;

import android.app.Activity;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.wallet.WalletRegistrationResult;
import com.norbevia.android.modules.common.presenter.task.CancellableTask;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;

/**
 * Stand-in for the registration of a reservation's ticket with the Samsung wallet service (a
 * vendor service that can't be reached here): the registration gives no ticket, so it fails.
 */
public class WalletCheckListener extends CancellableTask<Reservation, WalletRegistrationResult> {

    public WalletCheckListener(Activity activity, ResultCallback<? super WalletRegistrationResult> callback) {
        super(callback);
    }

    @Override
    protected WalletRegistrationResult doInBackground(Reservation... reservations) {
        return new WalletRegistrationResult();
    }
}
