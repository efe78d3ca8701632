package com.norbevia.android.modules.reservation.swallet;

import android.view.View;
import android.widget.ImageView;

import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;

/**
 * Whether a reservation can go to the Samsung wallet: the wallet is on the device or can be
 * installed, and the reservation is not cancelled. The wallet button shows only then.
 */
public final class WalletAvailability {

    private WalletAvailability() {
    }

    public static boolean isAvailable(ImageView walletButton, ReservationDetails reservationDetails) {
        SamsungWalletHelper.getInstance();
        boolean available = (SamsungWalletHelper.isWalletInstalled() || SamsungWalletHelper.isWalletInstallable())
                && reservationDetails.getReservationState() != com.norbevia.android.common.model.reservation.common.remote.ReservationState.CANCELLED;
        walletButton.setVisibility(available ? View.VISIBLE : View.GONE);
        return available;
    }
}
