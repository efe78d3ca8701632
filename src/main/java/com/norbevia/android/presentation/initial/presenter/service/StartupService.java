package com.norbevia.android.presentation.initial.presenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the alarm that the launch screen sets: if the app has still not started by then, it
 * opens the launch screen again.
 */
public class StartupService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!com.norbevia.android.util.AppState.isStarted()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
