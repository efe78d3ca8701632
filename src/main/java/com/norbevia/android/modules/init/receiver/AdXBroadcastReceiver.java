package com.norbevia.android.modules.init.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbevia.android.modules.init.adx.AdXLauncher;

public class AdXBroadcastReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {

        // The four-second wait runs on its own thread, the broadcast kept open until the launch.
        final PendingResult result = goAsync();
        new Thread(() -> {
            // If the four-second wait is interrupted, the launch below still runs, only earlier.
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.getMessage();
            }
            AdXLauncher.launch(context, 0, 3);
            result.finish();
        }).start();
    }
}
