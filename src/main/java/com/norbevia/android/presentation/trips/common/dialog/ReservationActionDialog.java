/*
 * Builds and shows a dialog listing the reservation actions that apply to the trip, and hands the
 * chosen one to the listener; cancelling needs a cancellable trip and a user who is not secondary,
 * and a refund needs a partly cancelled trip.
 */
package com.norbevia.android.presentation.trips.common.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.cards.hero.model.TripHeroCardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The reservation's options: cancelling (for a cancellable booking, and not to a secondary user,
 * who did not make it) and asking for a refund (for a partly cancelled one).
 */
public class ReservationActionDialog {

    private final Activity activity;
    private final ReservationActionListener listener;
    private final TripHeroCardModel trip;
    private final boolean isSecondaryUser;

    public ReservationActionDialog(Activity activity, ReservationActionListener listener, TripHeroCardModel trip, boolean isSecondaryUser) {
        this.activity = activity;
        this.listener = listener;
        this.trip = trip;
        this.isSecondaryUser = isSecondaryUser;
    }

    public void show() {
        // Labels and actions are parallel lists: the dialog's item index picks the action at the
        // same index, e.g. with both options, index 1 runs onRefundRequested.
        List<String> labels = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        if (trip.isCancellable() && !isSecondaryUser) {
            labels.add(activity.getString(R.string.trp_det_action_cancel));
            actions.add(listener::onCancelRequested);
        }
        if (trip.isPartiallyCancelled()) {
            labels.add(activity.getString(R.string.trp_det_action_refund));
            actions.add(listener::onRefundRequested);
        }
        // With neither option the dialog shows just its title and the cancel button, which closes
        // it with no callback.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.trp_det_action_title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
