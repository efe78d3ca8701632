/*
 * Opens the reservation form from the reservation list when a network connection is available,
 * marking the launch with a boolean extra, and otherwise shows the network settings dialog.
 */
package com.norbevia.android.modules.reservation.list.presenter.listener;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationFormActivity;
import com.norbevia.android.modules.reservation.list.presenter.ReservationListActivity;

public class FindReservationButtonListener implements View.OnClickListener {

    private ReservationListActivity context;

    public FindReservationButtonListener(ReservationListActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (NetworkConnectionService.checkNetworkConnection(context)) {
            Intent intent = new Intent(context.getApplicationContext(), ReservationFormActivity.class);
            intent.putExtra("invokedFromReservationList", true);
            // startActivity is called on the list activity rather than the application context
            // used to build the intent, so the form opens without needing a new-task flag.
            context.startActivity(intent);
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(context);
        }
    }
}
