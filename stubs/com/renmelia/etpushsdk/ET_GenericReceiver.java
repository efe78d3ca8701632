package com.renmelia.etpushsdk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

/**
 * Stand-in for the push SDK's message receiver (Salesforce Marketing Cloud push), which is not
 * served. A push that carries a message ("alert") is shown as a notification built by
 * setupNotificationBuilder, opening setupLaunchIntent when tapped; other intents (a registration)
 * show nothing.
 */
public class ET_GenericReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null || data.getString("alert") == null) {
            return;
        }
        NotificationCompat.Builder builder = setupNotificationBuilder(context, data);
        Intent launchIntent = setupLaunchIntent(context, data);
        if (launchIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(data.getString("alert").hashCode(), builder.build());
    }

    /**
     * The intent a tap on the notification opens: the app's launch screen, with the push's data.
     */
    public Intent setupLaunchIntent(Context context, Bundle data) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.putExtras(data);
        }
        return intent;
    }

    /**
     * The notification of the push: the app's name as title, the message as text.
     */
    public NotificationCompat.Builder setupNotificationBuilder(Context context, Bundle data) {
        return new NotificationCompat.Builder(context)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(data.getString("alert"))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
    }
}
