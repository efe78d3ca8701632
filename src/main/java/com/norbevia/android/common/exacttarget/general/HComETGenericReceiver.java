/*
 * Customizes pushes handled by ET_GenericReceiver. The launch intent opens the payload's deep link
 * directly when it uses the app scheme; otherwise the base class builds the intent. The base
 * notification builder gets a custom small icon and a large icon decoded from a drawable.
 */
package com.norbevia.android.common.exacttarget.general;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.renmelia.etpushsdk.ET_GenericReceiver;
import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;

public class HComETGenericReceiver extends ET_GenericReceiver {

    @Override
    public Intent setupLaunchIntent(Context context, Bundle data) {
        String deepLink = data.getString("deeplinkurl");
        new StringBuilder("Received deeplink uri:").append(deepLink);
        if (ObjectUtils.isNotEmpty(deepLink) && deepLink.startsWith("hotelsapp://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        }
        return super.setupLaunchIntent(context, data);
    }

    @Override
	public NotificationCompat.Builder setupNotificationBuilder(Context context, Bundle data) {
        NotificationCompat.Builder mBuilder = super.setupNotificationBuilder(context, data);
        mBuilder.setSmallIcon(R.drawable.status_bar_icon);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launch);
        mBuilder.setLargeIcon(icon);
        return mBuilder;
    }
}
