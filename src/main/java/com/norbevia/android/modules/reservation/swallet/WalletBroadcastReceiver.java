/*
 * Calls onWalletReceived for every broadcast, then onWalletResultOk only when the result extra
 * matches OK_EXISTS.
 */
package com.norbevia.android.modules.reservation.swallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WalletBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
        onWalletReceived();
        // The code is compared in decimal string form, so the extra must be a String; missing
        // extras skip the success callback.
        if ((data.getExtras() != null) && (Integer.toString(WalletResultCode.OK_EXISTS.getCode()).equals(data.getExtras().getString("RESULT_CODE")))) {
            onWalletResultOk();
        }

    }

    protected abstract void onWalletResultOk();

    protected abstract void onWalletReceived();
}
