/*
 * Broadcast receiver that stores the GCM registration id in preferences when the intent carries
 * one. It then passes every intent, with or without an id, to a fresh HComETGenericReceiver so
 * that its push handling still runs.
 */
package com.norbevia.android.common.exacttarget.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;

public class HComGcmRegistrationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.hasExtra("registration_id")) {
            PreferenceService.getInstance().setPreference(PreferenceKey.GCM_REGISTRATION_ID, intent.getStringExtra("registration_id"), context);
        }

        HComETGenericReceiver etReceiver = new HComETGenericReceiver();
        etReceiver.onReceive(context, intent);

    }
}
