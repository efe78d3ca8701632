package com.norbevia.android.modules.reservation.list.presenter.listener;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.reservation.list.presenter.ReservationListActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

public class ReservationSyncButtonListener implements View.OnClickListener {
    private final ReservationListActivity context;

    public ReservationSyncButtonListener(ReservationListActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Restarts this screen with its own intent plus the network restart extra, then finishes
        // the current instance so only the new one remains. The extra is put on the original
        // intent itself.
        if (NetworkConnectionService.checkNetworkConnection(context)) {
            Intent intent = context.getIntent();
            intent.putExtra(IntentExtraKey.INVOKED_AFTER_NETWORK_RESTART_EXTRA_KEY.getKey(), true);
            context.startActivity(intent);
            context.finish();
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(context);
        }
    }
}
