/*
 * Sets up the push-notification SDK once Google Play Services is available. It reads an app id and
 * token pair and a sender id from config, builds an ETPushConfig and calls readyAimFire. Before
 * that call it registers itself on the SDK's EventBus, so it is already a subscriber when the
 * ReadyAimFireInitCompletedEvent is posted. On a ready result, onEvent installs a launch-intent
 * factory and a notification builder. It then unregisters whatever the result.
 */
package com.norbevia.android.modules.common.exacttarget.general;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.renmelia.etpushsdk.ETException;
import com.renmelia.etpushsdk.ETNotificationBuilder;
import com.renmelia.etpushsdk.ETNotificationLaunchIntent;
import com.renmelia.etpushsdk.ETNotifications;
import com.renmelia.etpushsdk.ETPush;
import com.renmelia.etpushsdk.ETPushConfig;
import com.renmelia.etpushsdk.event.ReadyAimFireInitCompletedEvent;
import com.renmelia.etpushsdk.util.EventBus;
import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.util.DeepLinks;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.services.PlayServicesChecker;

public class ExactTargetSetup {

    private static final String TAG = ExactTargetSetup.class.getSimpleName();

    /**
     * Index of the app id in the pipe-split config value; AUTH_TOKEN is the index of the token.
     */
    private static final int APP_ID = 0;

    private static final int AUTH_TOKEN = 1;

    /**
     * Passed to the SDK only when the installed package is flagged debuggable.
     */
    private static final int LOG_LEVEL_DEBUG = 3;

    private static final String HOME_SCREEN_DEEPLINK = DeepLinks.SCHEME + "home";

    private static final String ET_CUSTOMKEY_DEEPLINK_URL = "deeplinkurl";

    /**
     * Receives the SDK's init-completed event through the EventBus registration made in
     * settingUpDataForExactTarget. Notification handlers are installed only when the SDK reports
     * ready.
     */
    public void onEvent(ReadyAimFireInitCompletedEvent event) {
        if (event.isReadyAimFireReady()) {
            Logger.log(TAG, "ET was successful initialized!");
            setupNotificationLaunchIntent();
            setupNotificationBuilder();
        }
        // Unregistering on both outcomes means this object handles at most one completion event
        // per registration.
        EventBus.getDefault().unregister(this);
    }

    public void settingUpDataForExactTarget(final Context context) {
        if (PlayServicesChecker.isAvailable(context)) {
            EventBus.getDefault().register(this);

            // The config value is expected as "appId|token", and split takes a regex, so the pipe
            // is escaped. "abc|xyz" gives ["abc", "xyz"]. A value without a pipe gives a
            // one-element array, and reading etKeys[AUTH_TOKEN] then throws
            // ArrayIndexOutOfBoundsException.
            String etAppIdAndAuthKey = ConfigManager.getValue(ConfigKey.ET_APP_ID_AND_AUTH_KEY);
            String gcmSenderId = ConfigManager.getValue(ConfigKey.GCM_SENDER_ID);

            final String[] etKeys = etAppIdAndAuthKey.split("\\|");
            ETPushConfig.Builder builder = new ETPushConfig.Builder(HotelsAndroidApplication.getInstance())
                    .setEtAppId(etKeys[APP_ID])
                    .setAccessToken(etKeys[AUTH_TOKEN])
                    .setGcmSenderId(gcmSenderId)
                    .setAnalyticsEnabled(true)
                    .setPiAnalyticsEnabled(false)
                    .setLocationEnabled(false)
                    .setCloudPagesEnabled(true);

            if (isDebugApp(context)) {
                builder.setLogLevel(LOG_LEVEL_DEBUG);
            }

            try {
                // An ETException from config building or init is only logged, so setup ends
                // without notification handlers.
                ETPush.readyAimFire(builder.build());
            } catch (ETException e) {
                Logger.log(TAG, e.getMessage());
            }
        }
    }

    private void setupNotificationLaunchIntent() {
        ETNotifications.setNotificationLaunchIntent(new ETNotificationLaunchIntent() {

            @Override
            public Intent setupLaunchIntent(Context context, Bundle notificationMessage) {
                String notificationDeepLink = notificationMessage.getString(ET_CUSTOMKEY_DEEPLINK_URL);
                // Only a non-empty link under the app's own deep-link scheme is opened. Anything
                // else, such as a missing key or an https URL, falls back to the home-screen deep
                // link.
                String launchUri = ObjectUtils.isEmpty(notificationDeepLink) || !notificationDeepLink.startsWith(DeepLinks.SCHEME) ? HOME_SCREEN_DEEPLINK : notificationDeepLink;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchUri));
                // Copies the whole notification payload onto the intent so the activity handling
                // the deep link can read it.
                intent.putExtras(notificationMessage);
                return intent;
            }
        });
    }

    private void setupNotificationBuilder() {
        ETNotifications.setNotificationBuilder(new ETNotificationBuilder() {

            @Override
            public NotificationCompat.Builder setupNotificationBuilder(Context context, Bundle notificationMessage) {
                // For showing notification, use default ETPush notification builder
                NotificationCompat.Builder defaultETBuilder = ETNotifications.setupNotificationBuilder(context, notificationMessage);
                // Keeps the SDK's default notification but swaps in the app's status-bar icon. The
                // next line removes the large icon.
                defaultETBuilder.setSmallIcon(R.drawable.ic_stat_notify);
                defaultETBuilder.setLargeIcon(null);
                return defaultETBuilder;
            }
        });
    }

    /**
     * Returns false when the package info lookup fails, so debug logging is then left off.
     */
    private boolean isDebugApp(Context context) {
        boolean isDebuggable = false;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            // Tests the FLAG_DEBUGGABLE bit of the application flags.
            isDebuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(TAG, e.getMessage());
        }
        return isDebuggable;
    }
}
