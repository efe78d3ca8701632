/*
 * Handles the buttons of the app rating prompt and a plain view click, updating the app load
 * counter through ApplicationInfoService. The positive button opens the app's store page and then
 * cancels the counter. The negative button and any view click only cancel it. The neutral button
 * resets it instead. Any other button code just cancels the dialog. The stored context serves both
 * the store launch and the counter calls.
 */
package com.norbevia.android.modules.menu.presenter.listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norbevia.android.common.service.ApplicationInfoService;

public class AppStorePopupListener implements DialogInterface.OnClickListener, View.OnClickListener {
    private final Context context;

    public AppStorePopupListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The store is opened before the counter is cancelled, and a missing store app is
                // caught inside launchAndroidMarket, so the counter is cancelled either way.
                launchAndroidMarket();
                ApplicationInfoService.getInstance().cancelAppLoadCounter(context);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                ApplicationInfoService.getInstance().cancelAppLoadCounter(context);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // Reset rather than cancel, which is the one path that differs from the negative
                // button.
                ApplicationInfoService.getInstance().resetAppLoadCounter(context);
                break;
            default:
                dialog.cancel();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        ApplicationInfoService.getInstance().cancelAppLoadCounter(context);
    }

    // show AppStore Rating page
    private void launchAndroidMarket() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        // The context may be an application context, as when MenuViewHelper builds this listener,
        // and starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK
        // throws.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String marketURI = "market://details?id=" + context.getPackageName();
        marketIntent.setData(Uri.parse(marketURI));
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No app on the device can open the store link; nothing to show.
        }
    }

}
