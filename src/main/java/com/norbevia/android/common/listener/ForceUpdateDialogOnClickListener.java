/*
 * Handles the buttons of the force-update dialog. The positive button records that no update
 * prompt is pending and opens this app's store listing; any other button records that an update is
 * still needed and cancels the dialog.
 */
package com.norbevia.android.common.listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.common.service.PreferenceService;

public class ForceUpdateDialogOnClickListener implements DialogInterface.OnClickListener {

    private Context context;

    public ForceUpdateDialogOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The flag is cleared before the store is launched, so it stays false even when no
                // activity can handle the link.
                PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, Boolean.FALSE, context);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                String marketURI = "market://details?id=" + context.getPackageName();
                goToMarket.setData(Uri.parse(marketURI));
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No app on the device can open the store link; nothing to show.
                }
                break;
            // Negative, neutral and any other button index are all handled alike.
            default:
                PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, Boolean.TRUE, context);
                dialog.cancel();
        }
    }
}
