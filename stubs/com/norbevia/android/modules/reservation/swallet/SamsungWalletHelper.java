package com.norbevia.android.modules.reservation.swallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;

/**
 * Stand-in for the Samsung wallet helper (a device/vendor service: the Samsung wallet app, which
 * keeps tickets of reservations). This device has no Samsung wallet and none can be installed, so
 * nothing is checked or opened; the intents name the wallet's actions only.
 */
public final class SamsungWalletHelper {

    private static final SamsungWalletHelper INSTANCE = new SamsungWalletHelper();

    private SamsungWalletHelper() {
    }

    public static SamsungWalletHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isWalletInstalled() {
        return false;
    }

    public static boolean isWalletInstallable() {
        return false;
    }

    public static void openWalletInstall(Activity activity) {
    }

    public static void checkTicket(ReservationDetails reservationDetails, Context context) {
    }

    public static void handleDuplicateTicket(Activity activity) {
    }

    public static Intent createWalletIntent(String ticketId, WalletAction action) {
        Intent intent = new Intent("com.sec.android.wallet." + action.name());
        intent.putExtra("TICKET_ID", ticketId);
        return intent;
    }
}
